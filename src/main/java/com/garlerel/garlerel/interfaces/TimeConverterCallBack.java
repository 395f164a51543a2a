/*
 * StartTimeConverter reports its per-clip start/end maps, name and url through complete.
 */
package com.garlerel.garlerel.interfaces;

import java.util.ArrayList;
import java.util.HashMap;

public interface TimeConverterCallBack {
    void complete( ArrayList<HashMap<String, Integer>> videoStartEndModelArrayList,String name,String url);
}
