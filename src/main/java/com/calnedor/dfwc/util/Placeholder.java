/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.calnedor.dfwc.util;

class Placeholder
{
    //未确定是干什么的，单独创建以占个坑
}
