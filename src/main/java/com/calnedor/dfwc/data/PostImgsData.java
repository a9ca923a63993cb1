package com.calnedor.dfwc.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths of the images just picked for a post. The post screens fill it from the picker's result
 * and move them into their own list when they resume.
 */
public class PostImgsData {
    public static List<String> imgs = new ArrayList<String>();
}
