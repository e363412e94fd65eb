/*
 * Follows stories from list to reader. A fixed category's titles come from assets, and the tapped
 * one opens ReadStory with its title and text. A server category's titles and story arrive in
 * Hindi and must match the served file decoded as UTF-8. When requests cannot reach the server,
 * both StoriesList and ReadStory show the toast. ReadStory's rate, WhatsApp and share buttons must
 * start the expected intents.
 */
package com.garrafen.hindistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest extends AppFlow {

    private static String text(ReadStory story, int id) {
        return ((TextView) story.findViewById(id)).getText().toString();
    }

    @Test
    public void aFixedCategoryListsItsTitlesAndOpensTheTappedStory() throws Exception {
        AllCategoriesList categories = openCategories();
        categories.findViewById(R.id.first_cat).performClick();
        StoriesList list = next(categories, StoriesList.class);

        // JijaSali's titles are read from assets inside onCreate, so no wait is needed.
        assertEquals("जीजा की साइकिल", list.getListAdapter().getItem(0));
        list.getListView().performItemClick(null, 1, 1);
        // peek leaves the intent queued, so next can still take it below.
        Intent intent = shadowOf(list).peekNextStartedActivity();
        assertEquals("JijaSali", intent.getStringExtra("category_name"));
        assertEquals(1, intent.getIntExtra("position", -1));
        ReadStory story = next(list, ReadStory.class);

        // tv holds the title and tv1 the story body.
        assertEquals("साली का जन्मदिन", text(story, R.id.tv));
        assertEquals("साली के जन्मदिन पर जीजा जी केक लाए।\nकेक पर नाम गलत लिखा था, फिर भी सबने खुशी से खाया।\n",
                text(story, R.id.tv1));
    }

    @Test
    public void aServerCategoryListsAndShowsItsStoriesInHindi() throws Exception {
        AllCategoriesList categories = openCategories();
        ((GridView) categories.findViewById(R.id.cotegory_grid)).performItemClick(null, 0, 0);
        final StoriesList list = next(categories, StoriesList.class);
        // The adapter is set only once the response arrives.
        until(() -> list.getListAdapter() != null);

        assertEquals(2, list.getListAdapter().getCount());
        assertEquals("पुराना पेड़", list.getListAdapter().getItem(1));
        list.getListView().performItemClick(null, 1, 1);
        final ReadStory story = next(list, ReadStory.class);
        // The story text also arrives later, after the reader opens.
        until(() -> !text(story, R.id.tv1).isEmpty());

        assertEquals("पुराना पेड़", text(story, R.id.tv));
        // The file is served without a charset, so equality shows the app decoded the body as
        // UTF-8.
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/data/services/stories/Dosti/s1.txt")),
                StandardCharsets.UTF_8), text(story, R.id.tv1));
    }

    @Test
    public void withNoServerStoriesShowTheToast() throws Exception {
        System.setProperty("http.proxyPort", "9");
        // One intent carries the extras for both screens.
        Intent intent = new Intent().putExtra("category_name", "Dosti").putExtra("position", 0);

        Robolectric.buildActivity(StoriesList.class, intent).setup();
        until(() -> TOAST.equals(ShadowToast.getTextOfLatestToast()));
        // Reset so the second wait needs a new toast, this time from ReadStory.
        ShadowToast.reset();
        Robolectric.buildActivity(ReadStory.class, intent).setup();
        until(() -> TOAST.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aStoryIsRatedAndPassedOn() throws Exception {
        AllCategoriesList categories = openCategories();
        // DevarBhabhi is a fixed category, so its titles are there at once.
        categories.findViewById(R.id.second_cat).performClick();
        StoriesList list = next(categories, StoriesList.class);
        list.getListView().performItemClick(null, 0, 0);
        ReadStory story = next(list, ReadStory.class);

        story.findViewById(R.id.iv_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.garrafen.hindistory",
                shadowOf(story).getNextStartedActivity().getDataString());

        story.findViewById(R.id.iv_whatsapp).performClick();
        // The message is the store link, a newline, then the whole story text.
        assertEquals("whatsapp://send?text=https://play.google.com/store/apps/details?id=com.garrafen.hindistory\n"
                + "देवर ने भाभी के लिए खिचड़ी बनाई।\nनमक दो बार पड़ गया, पर भाभी ने मुस्कुराकर खाई।\n",
                shadowOf(story).getNextStartedActivity().getDataString());

        story.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(story).getNextStartedActivity();
        // The share intent is wrapped in a chooser and carried in its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hindi Stories", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
