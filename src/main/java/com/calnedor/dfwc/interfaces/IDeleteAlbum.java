/*
 * Callback that receives the list position of a successfully deleted item.
 */
package com.calnedor.dfwc.interfaces;

/**
 * 删除成功监听器
 */
public interface IDeleteAlbum {

    void delete(int position);
}
