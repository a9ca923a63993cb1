/*
 * Binds an AddDynamicActivity's view fields to views found by resource id in a source object
 * through a Finder, and clears them again on unbind. The constructor fills every field at once, so
 * the activity can use its views as soon as the binding exists. unbind sets the same fields back
 * to null and then drops its own target reference. After that, a second unbind fails rather than
 * passing silently. Each field assigned in the constructor has a matching null assignment in
 * unbind, and the two lists must be kept in step.
 */
package com.calnedor.dfwc.whitecollar;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.face.FaceContainer;

/**
 * The type parameter lets this binding set the fields of AddDynamicActivity or of any subclass of
 * it.
 */
public class AddDynamicActivityBinding<T extends AddDynamicActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; the null value is what marks the bindings as
     * cleared.
     */
    protected T target;

    /**
     * Lookups run one after another against source; if a required view is missing, the constructor
     * stops there and the fields already assigned stay set.
     */
    public AddDynamicActivityBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The quoted field description is only a label for the failure report when the view is
        // missing or has the wrong type; it does not affect the lookup.
        target.ivPostBack = finder.findRequiredViewAsType(source, R.id.e6, "field 'ivPostBack'", ImageView.class);
        target.tvPostSubmit = finder.findRequiredViewAsType(source, R.id.e8, "field 'tvPostSubmit'", TextView.class);
        target.etContent = finder.findRequiredViewAsType(source, R.id.ea, "field 'etContent'", EditText.class);
        target.contentTip = finder.findRequiredViewAsType(source, R.id.eb, "field 'contentTip'", TextView.class);
        target.contentLayout = finder.findRequiredViewAsType(source, R.id.e_, "field 'contentLayout'", FrameLayout.class);
        target.addPhoto = finder.findRequiredViewAsType(source, R.id.ee, "field 'addPhoto'", Button.class);
        target.defaultArea = finder.findRequiredViewAsType(source, R.id.ed, "field 'defaultArea'", LinearLayout.class);
        target.mGridView = finder.findRequiredViewAsType(source, R.id.eh, "field 'mGridView'", GridView.class);
        target.ivEmoji = finder.findRequiredViewAsType(source, R.id.eo, "field 'ivEmoji'", ImageView.class);
        target.lvFaceContainer = finder.findRequiredViewAsType(source, R.id.er, "field 'lvFaceContainer'", FaceContainer.class);
        target.emotionLayout = finder.findRequiredViewAsType(source, R.id.ep, "field 'emotionLayout'", LinearLayout.class);
        target.toolLayout = finder.findRequiredViewAsType(source, R.id.el, "field 'toolLayout'", LinearLayout.class);
        target.rlDynamicTitle = finder.findRequiredViewAsType(source, R.id.e5, "field 'rlDynamicTitle'", RelativeLayout.class);
        target.gatherTitleTv = finder.findRequiredViewAsType(source, R.id.ek, "field 'gatherTitleTv'", TextView.class);
        target.gatherTitleLayout = finder.findRequiredViewAsType(source, R.id.ei, "field 'gatherTitleLayout'", LinearLayout.class);
        // This lookup has no type argument, so the field receives a plain View; it suits fields
        // that need nothing beyond the View API.
        target.vAddDynamicTopLine = finder.findRequiredView(source, R.id.e9, "field 'vAddDynamicTopLine'");
        target.tvAddDynamicSel1 = finder.findRequiredViewAsType(source, R.id.ef, "field 'tvAddDynamicSel1'", TextView.class);
        target.tvAddDynamicSel2 = finder.findRequiredViewAsType(source, R.id.eg, "field 'tvAddDynamicSel2'", TextView.class);
        target.flAddDynamicSelBg = finder.findRequiredViewAsType(source, R.id.ec, "field 'flAddDynamicSelBg'", FrameLayout.class);
        target.vAddDynamicToolLine1 = finder.findRequiredView(source, R.id.em, "field 'vAddDynamicToolLine1'");
        target.llAddDynamicToolBg = finder.findRequiredViewAsType(source, R.id.en, "field 'llAddDynamicToolBg'", LinearLayout.class);
        target.vAddDynamicEmotionLine1 = finder.findRequiredView(source, R.id.eq, "field 'vAddDynamicEmotionLine1'");
        target.vAddDynamicEmotionLine2 = finder.findRequiredView(source, R.id.es, "field 'vAddDynamicEmotionLine2'");
        target.ivAddDynamicToolSelFace = finder.findRequiredViewAsType(source, R.id.ev, "field 'ivAddDynamicToolSelFace'", ImageView.class);
        target.flAddDynamicToolSelBg = finder.findRequiredViewAsType(source, R.id.eu, "field 'flAddDynamicToolSelBg'", FrameLayout.class);
        target.vAddDynamicToolSelLine = finder.findRequiredView(source, R.id.ew, "field 'vAddDynamicToolSelLine'");
        target.llAddDynamicToolBottomBg = finder.findRequiredViewAsType(source, R.id.et, "field 'llAddDynamicToolBottomBg'", LinearLayout.class);
        target.flAddDynamicBg = finder.findRequiredViewAsType(source, R.id.e4, "field 'flAddDynamicBg'", FrameLayout.class);
        target.tvPostTitle = finder.findRequiredViewAsType(source, R.id.e7, "field 'tvPostTitle'", TextView.class);
        target.ivGatherLabelIcon = finder.findRequiredViewAsType(source, R.id.ej, "field 'ivGatherLabelIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying the field to a local before the check means a second unbind, after target was
        // nulled, throws IllegalStateException instead of touching a stale activity.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releasing every view reference lets the views be collected even if the activity object
        // outlives its layout.
        target.ivPostBack = null;
        target.tvPostSubmit = null;
        target.etContent = null;
        target.contentTip = null;
        target.contentLayout = null;
        target.addPhoto = null;
        target.defaultArea = null;
        target.mGridView = null;
        target.ivEmoji = null;
        target.lvFaceContainer = null;
        target.emotionLayout = null;
        target.toolLayout = null;
        target.rlDynamicTitle = null;
        target.gatherTitleTv = null;
        target.gatherTitleLayout = null;
        target.vAddDynamicTopLine = null;
        target.tvAddDynamicSel1 = null;
        target.tvAddDynamicSel2 = null;
        target.flAddDynamicSelBg = null;
        target.vAddDynamicToolLine1 = null;
        target.llAddDynamicToolBg = null;
        target.vAddDynamicEmotionLine1 = null;
        target.vAddDynamicEmotionLine2 = null;
        target.ivAddDynamicToolSelFace = null;
        target.flAddDynamicToolSelBg = null;
        target.vAddDynamicToolSelLine = null;
        target.llAddDynamicToolBottomBg = null;
        target.flAddDynamicBg = null;
        target.tvPostTitle = null;
        target.ivGatherLabelIcon = null;

        // The binding's own reference is cleared last, and only after all the fields, so the null
        // check above catches any repeated call.
        this.target = null;
    }
}
