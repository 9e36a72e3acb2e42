/*
 * Inflates, with a themed Robolectric context, each layout that R.layout names and that has an XML
 * file in the module's layout directory, recording failures rather than stopping at the first. It
 * then requires an empty failure list and an inflated count equal to the directory's entry count.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

/** Every layout of the app inflates, custom views and support widgets included. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // The theme lets attributes that layouts take from the theme resolve during inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.dorrefen.module.dorrefen.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The relative path resolves against the working directory, so the test has to run from
        // the module root.
        File dir = new File("src/main/res/layout");
        ArrayList<String> failed = new ArrayList<>();
        int inflated = 0;
        for (Field field : com.dorrefen.module.dorrefen.R.layout.class.getFields()) {
            if (!new File(dir, field.getName() + ".xml").exists()) {
                continue;
            }
            try {
                // A parent with attachToRoot false lets the root's layout attributes be read
                // without adding the view anywhere.
                inflater.inflate(field.getInt(null), new FrameLayout(context), false);
                inflated++;
            } catch (RuntimeException e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
        // A directory entry with no matching field, or a layout that threw, leaves the count short
        // of the list length.
        assertEquals(dir.list().length, inflated);
    }
}
