/*
 * Looks up tip text by numeric type in the "PopTips" list kept in Hawk storage, returning the
 * first match's content, or an empty string when nothing matches or nothing is stored.
 */
package com.norlano.GasApp.utils;

import com.norlano.GasApp.bean.PopTips;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class PopTipsUtils {


    public static String getTips(int type) {
        String tips = "";
        List<PopTips> tipsList = Hawk.get("PopTips", new ArrayList<PopTips>());
        for (int i = 0; i < tipsList.size(); i++) {
            if (tipsList.get(i).getType() == type) {
                tips = "" + tipsList.get(i).getContent();
                break;
            }
        }
        return tips;
    }

}
