/*
 * Checks the category screen after reaching it through the launcher, the start button and the tab.
 * The grid is filled from the served category list. The two fixed buttons and the grid cells each
 * open StoriesList with the matching category_name. A list whose entry cannot be read shows the
 * toast and no grid.
 */
package com.garrafen.hindistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.GridView;

import com.utils.CategoryName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest extends AppFlow {

    @Test
    public void startOpensTheCategoriesTabFilledFromTheServer() throws Exception {
        GridView grid = openCategories().findViewById(R.id.cotegory_grid);

        // The served list holds two categories, the first named "Dosti".
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Dosti", ((CategoryName) grid.getAdapter().getItem(0)).category_name);
    }

    @Test
    public void eachCategoryOpensItsStories() throws Exception {
        AllCategoriesList categories = openCategories();

        categories.findViewById(R.id.first_cat).performClick();
        assertEquals("JijaSali", next(categories, StoriesList.class).getIntent().getStringExtra("category_name"));
        categories.findViewById(R.id.second_cat).performClick();
        assertEquals("DevarBhabhi", next(categories, StoriesList.class).getIntent().getStringExtra("category_name"));
        ((GridView) categories.findViewById(R.id.cotegory_grid)).performItemClick(null, 1, 1);
        assertEquals("Pariwar", next(categories, StoriesList.class).getIntent().getStringExtra("category_name"));
    }

    @Test
    public void anUnreadableCategoryListShowsTheToastAndNoGrid() throws Exception {
        // The only entry has a logo but no category_name.
        serveOnly("categorylist", "{\"status\": true, \"applist\": [{\"category_logo\": \"http://a/l.png\"}]}");

        // The screen is opened directly with no intent, since only its reading of the list is
        // under test.
        AllCategoriesList categories = Robolectric.buildActivity(AllCategoriesList.class).setup().get();
        until(() -> TOAST.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((GridView) categories.findViewById(R.id.cotegory_grid)).getAdapter());
    }
}
