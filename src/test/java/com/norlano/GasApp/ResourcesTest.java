/*
 * Inflates every layout resource into a fresh FrameLayout inside a BaseActivity set up by
 * Robolectric. The layouts are found reflectively from the public static fields of R.layout.
 * Failures are collected instead of thrown, so a single run reports every broken layout by name.
 */
package com.norlano.GasApp;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.example.boshenggasstationapp.R;
import com.norlano.GasApp.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** Every layout of R.layout inflates in an activity, custom views and fragments included. */
    @Test
    public void everyLayoutInflates() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        for (Field f : R.layout.class.getFields()) {
            try {
                // f.getInt(null) reads the static id field. Inflating into a parent with
                // attachToRoot true lets root layout params resolve, and a merge root requires a
                // parent to inflate at all.
                inflater.inflate(f.getInt(null), new FrameLayout(activity), true);
            } catch (RuntimeException e) {
                failed.add(f.getName() + ": " + e);
            }
        }
        // Comparing against an empty list makes a failure print every collected "name: exception"
        // entry.
        assertEquals(new ArrayList<String>(), failed);
    }
}
