/*
 * Builds and shows one-click share dialogs for three kinds of content: an article or status, a
 * user profile, and a like count. Each share method creates a fresh OnekeyShare and runs the
 * matching Content fill. For some flags it then runs a Title or WeiboText fill that overrides what
 * Content set, so the call order matters. It then sets the target platform and a per-kind
 * customize callback and shows the dialog.
 */
package com.calnedor.dfwc.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.signature.EmptySignature;
import com.calnedor.dfwc.R;
import com.calnedor.dfwc.cachekey.SignedKey;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserSearchInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class ShareHelper
{
    /**
     * The single link used for title links, page links and site links, and appended to Weibo-style
     * text; it is 58 ASCII characters, so getByteLength counts it as 58.
     */
    final static String appUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.calnedor.dfwc";
    
    /**
     * Sets the title, title link, text and image. Types 2 and 4 get a fixed title instead of
     * article.title; empty content falls back to the author's nickname plus a photo suffix, so
     * userBaseInfo must be non-null in that case.
     */
    public static void fillArticleContent(OnekeyShare onekeyShare, StatusBean article, Context context)
    {
        if(article.type == 2 || article.type == 4)
            onekeyShare.setTitle("分享来自超Nice的动态");
        else
            onekeyShare.setTitle(article.title);
        onekeyShare.setTitleUrl(appUrl); 

        if (TextUtils.isEmpty(article.content))
            onekeyShare.setText(article.userBaseInfo.nickName + "的精彩照片");
        else
            onekeyShare.setText(""+ article.content);

        if(article.picInfos!= null && article.picInfos.size()>0)
        {
            // look up the first picture in Glide's disk cache
            DiskCache dcache = new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context.getApplicationContext(), "imagecache", 1024 * 1024 * 512).build();
            // The cache is rebuilt on each call over the "imagecache" directory with a 512 MiB
            // (536,870,912-byte) cap. The key is the URL's Glide cache key wrapped in SignedKey
            // with the empty signature. A hit shares the local file, a miss shares the URL.
            String imgName = new GlideUrl(article.picInfos.get(0).middlePic.url).getCacheKey();
            File cacheFile = dcache.get(new SignedKey(imgName, EmptySignature.obtain()));
            if(cacheFile != null)
                onekeyShare.setImagePath(cacheFile.getAbsolutePath());
            else
                onekeyShare.setImageUrl(article.picInfos.get(0).middlePic.url);
        } else 
        {
            // With no pictures, the image is a file named saveicon in the external cache
            // directory.
            File saveIcon = new File(context.getExternalCacheDir(), "saveicon");
            onekeyShare.setImagePath(saveIcon.getAbsolutePath());
        }
    }
    
    /**
     * Runs after fillArticleContent to move the message into the title: types 2 and 4 get the
     * fixed prefix and colon plus any content, other types keep article.title, and the text is
     * blanked.
     */
    public static void fillArticleTitle(OnekeyShare onekeyShare, StatusBean article)
    {
        if(article.type == 2 || article.type == 4)
        {
            if (TextUtils.isEmpty(article.content))
                onekeyShare.setTitle("分享来自超Nice的动态:");
            else
                onekeyShare.setTitle("分享来自超Nice的动态:" + article.content);
        }
        else
        {
            onekeyShare.setTitle(article.title);
        }
        onekeyShare.setText("");
    }
    
    public static void fillArticleWeiboText(OnekeyShare onekeyShare, StatusBean article)
    {
        onekeyShare.setTitle("");
        
        StringBuilder strBuilder = new StringBuilder();
        // text limit, leaving room for the link and the space before it
        int maxWidth = 280;
        int charLen = TextByteUtils.getByteLength(appUrl);
        maxWidth = maxWidth - charLen;
        // 280 minus the link's 58 and the joining space leaves 221 counted bytes for the message.
        maxWidth = maxWidth - 1;
        if(article.type == 2 || article.type == 4)
        {
            strBuilder.append("");
        }
        else
        {
            // Types other than 2 and 4 open with the article title between # marks.
            strBuilder.append("#"+article.title +"#");//for weibo usage
        }
        if (TextUtils.isEmpty(article.content))
            strBuilder.append(article.userBaseInfo.nickName + "的精彩照片");
        else
            strBuilder.append(""+ article.content);

        String weiboTxt = strBuilder.toString();
        // Length is checked with getByteLength but cut in GBK bytes, and both count ASCII as 1 and
        // Chinese characters as 2. A failed encoding prints the trace and keeps the untrimmed
        // text.
        if (TextByteUtils.getByteLength(weiboTxt) > maxWidth)
        {
            try
            {
                weiboTxt = TextByteUtils.truncateToBytes(weiboTxt, maxWidth, "gbk");
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
        onekeyShare.setText(weiboTxt+" "+appUrl);
    }
    
    /**
     * flag picks the layout: 1 gives content plus page link; 2 is like 1 with the message moved
     * into the title; 3 gives content only; 4 gives content with Weibo-style text; 51 gives
     * content plus a site name from R.string.aj and a site link. Any other flag sets no content.
     * paramStr names the target platform.
     */
    public static void shareArticle(String paramStr, int flag, StatusBean article, Activity activity)
    {
        OnekeyShare onekeyShare = new OnekeyShare();
        onekeyShare.disableSSOWhenAuthorize();
        
        switch (flag)
        {
        case 1:
            fillArticleContent(onekeyShare, article, activity);
            onekeyShare.setUrl(appUrl);
            break;
        case 2:
            fillArticleContent(onekeyShare, article, activity);
            fillArticleTitle(onekeyShare, article);
            onekeyShare.setUrl(appUrl);
            break;
        case 3:
            fillArticleContent(onekeyShare, article, activity);
            break;
        case 4:
            fillArticleContent(onekeyShare, article, activity);
            fillArticleWeiboText(onekeyShare, article);
            break;
        case 51:
            fillArticleContent(onekeyShare, article, activity);
            onekeyShare.setSite(activity.getString(R.string.aj));
            onekeyShare.setSiteUrl(appUrl);
            break;
        }
        
        onekeyShare.setPlatform(paramStr);// for specified sns
        onekeyShare.setShareContentCustomizeCallback(new ArticleShareCallback());

        onekeyShare.show(activity);
    }
    
    /**
     * Profile counterpart of fillArticleContent: the title is the nickname, and the text is the
     * signature, which becomes "null" through string concatenation when the signature is null. The
     * image is the cached or remote avatar, or saveicon when there is no avatar URL.
     */
    public static void fillPostContent(OnekeyShare onekeyShare, UserSearchInfo usrInfo, Context context)
    {
        onekeyShare.setTitle(usrInfo.nickName);
        onekeyShare.setTitleUrl(appUrl); 

        onekeyShare.setText(""+ usrInfo.signature);

        if(!TextUtils.isEmpty(usrInfo.avatarUrl))
        {
            // look up the avatar in Glide's disk cache
            DiskCache dcache = new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context.getApplicationContext(), "imagecache", 1024 * 1024 * 512).build();
            // Same cache and key scheme as the article path, keyed on the avatar URL.
            String imgName = new GlideUrl(usrInfo.avatarUrl).getCacheKey();
            File cacheFile = dcache.get(new SignedKey(imgName, EmptySignature.obtain()));
            if(cacheFile !=null)
                onekeyShare.setImagePath(cacheFile.getAbsolutePath());
            else 
                onekeyShare.setImageUrl(usrInfo.avatarUrl);
        } else 
        {
            File saveIcon = new File(context.getExternalCacheDir(), "saveicon");
            onekeyShare.setImagePath(saveIcon.getAbsolutePath());
        }
    }
    /**
     * Only blanks the text; the title keeps the nickname set by fillPostContent.
     */
    public static void fillPostTitle(OnekeyShare onekeyShare, UserSearchInfo usrInfo)
    {
        onekeyShare.setText("");
    }
    public static void fillPostWeiboText(OnekeyShare onekeyShare, UserSearchInfo usrInfo)
    {
        onekeyShare.setTitle("");
        
        StringBuilder strBuilder = new StringBuilder();
        // text limit, leaving room for the link and the space before it
        int maxWidth = 280;
        int charLen = TextByteUtils.getByteLength(appUrl);
        maxWidth = maxWidth - charLen;
        maxWidth = maxWidth - 1;
        // Nickname between # marks followed by the signature, trimmed to the same 221-byte budget.
        strBuilder.append("#"+ usrInfo.nickName +"#");
        strBuilder.append(""+ usrInfo.signature);
        
        String weiboTxt = strBuilder.toString();
        if (TextByteUtils.getByteLength(weiboTxt) > maxWidth)
        {
            try
            {
                weiboTxt = TextByteUtils.truncateToBytes(weiboTxt, maxWidth, "gbk");
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
        
        onekeyShare.setText(weiboTxt+" "+appUrl);
    }
    
    /**
     * Same flag layouts as shareArticle, applied to a user profile with PostShareCallback.
     */
    public static void sharePost(String paramStr, int flag, UserSearchInfo usrInfo, Activity activity)
    {
        OnekeyShare onekeyShare = new OnekeyShare();
        onekeyShare.disableSSOWhenAuthorize();
        
        switch (flag)
        {
        case 1:
            fillPostContent(onekeyShare, usrInfo, activity);
            onekeyShare.setUrl(appUrl);
            break;
        case 2:
            fillPostContent(onekeyShare, usrInfo, activity);
            fillPostTitle(onekeyShare, usrInfo);
            onekeyShare.setUrl(appUrl);
            break;
        case 3:
            fillPostContent(onekeyShare, usrInfo, activity);
            break;
        case 4:
            fillPostContent(onekeyShare, usrInfo, activity);
            fillPostWeiboText(onekeyShare, usrInfo);
            break;
        case 51:
            fillPostContent(onekeyShare, usrInfo, activity);
            onekeyShare.setSite(activity.getString(R.string.aj));
            onekeyShare.setSiteUrl(appUrl);
            break;
        }
        
        onekeyShare.setPlatform(paramStr);// for specified sns
        onekeyShare.setShareContentCustomizeCallback(new PostShareCallback());

        onekeyShare.show(activity);
    }
    
    /**
     * cntsss is inserted with %d into a fixed like-count sentence; the image is always saveicon.
     */
    public static void fillLikeContent(OnekeyShare onekeyShare, int cntsss, Context context)
    {
        onekeyShare.setTitle("超Nice!");
        onekeyShare.setTitleUrl(appUrl); 

        onekeyShare.setText(String.format("原来有 %d 个 人喜欢了我哟~", cntsss));

        File saveIcon = new File(context.getExternalCacheDir(), "saveicon");
        onekeyShare.setImagePath(saveIcon.getAbsolutePath());
    }
    public static void fillLikeTitle(OnekeyShare onekeyShare, int cntsss)
    {
        onekeyShare.setText("");
        // The title carries the sentence behind the fixed exclamation prefix, and the text is
        // blanked.
        onekeyShare.setTitle(String.format("超Nice!原来有 %d 个 人喜欢了我哟~", cntsss));
    }
    public static void fillLikeWeiboText(OnekeyShare onekeyShare, int cntsss)
    {
        onekeyShare.setTitle("");
        
        StringBuilder strBuilder = new StringBuilder();
        // text limit, leaving room for the link and the space before it
        int maxWidth = 280;
        int charLen = TextByteUtils.getByteLength(appUrl);
        maxWidth = maxWidth - charLen;
        maxWidth = maxWidth - 1;
        strBuilder.append(""+ String.format("超Nice!原来有 %d 个 人喜欢了我哟~", cntsss));
        
        String weiboTxt = strBuilder.toString();
        // The sentence costs 31 counted bytes plus its digits, at most 42 for any int, so it fits
        // the 221-byte budget and is never cut.
        if (TextByteUtils.getByteLength(weiboTxt) > maxWidth)
        {
            try
            {
                weiboTxt = TextByteUtils.truncateToBytes(weiboTxt, maxWidth, "gbk");
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }
        
        onekeyShare.setText(weiboTxt+" "+appUrl);
    }
    /**
     * Same flag layouts as shareArticle, applied to the like count with LikeShareCallback.
     */
    public static void shareLike(String paramStr, int flag, int cntsss, Activity activity)
    {
        OnekeyShare onekeyShare = new OnekeyShare();
        onekeyShare.disableSSOWhenAuthorize();
        
        switch (flag)
        {
        case 1:
            fillLikeContent(onekeyShare, cntsss, activity);
            onekeyShare.setUrl(appUrl);
            break;
        case 2:
            fillLikeContent(onekeyShare, cntsss, activity);
            fillLikeTitle(onekeyShare, cntsss);
            onekeyShare.setUrl(appUrl);
            break;
        case 3:
            fillLikeContent(onekeyShare, cntsss, activity);
            break;
        case 4:
            fillLikeContent(onekeyShare, cntsss, activity);
            fillLikeWeiboText(onekeyShare, cntsss);
            break;
        case 51:
            fillLikeContent(onekeyShare, cntsss, activity);
            onekeyShare.setSite(activity.getString(R.string.aj));
            onekeyShare.setSiteUrl(appUrl);
            break;
        }
        
        onekeyShare.setPlatform(paramStr);// for specified sns
        onekeyShare.setShareContentCustomizeCallback(new LikeShareCallback());

        onekeyShare.show(activity);
    }

}
