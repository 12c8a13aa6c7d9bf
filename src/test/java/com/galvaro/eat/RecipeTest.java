/*
 * Exercises the recipe screens against the cook API answers from StubApiServer. A search fills the
 * list and opens the detail and collection screens, and a detail screen fills its tags,
 * ingredients and steps. Collecting or uncollecting a recipe writes through to the list saved
 * under menulist, which CollectionActivity reads back, removes from and clears. The helpers keep
 * the tests short: store reads and seeds that list, openDetail starts a detail screen for an id
 * and waits for its name, and text reads a TextView inside a row.
 */
package com.galvaro.eat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvaro.eat.activity.CollectionActivity;
import com.galvaro.eat.activity.MenuDetailActivity;
import com.galvaro.eat.model.MenuScBean;
import com.galvaro.eat.utils.SaveArrayListUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Search, a recipe's detail, collecting it and the saved list. */
public class RecipeTest extends AppTestBase {

    /**
     * A new SaveArrayListUtil per call on the application context, so each check goes back to what
     * is stored; the name given here and to getDataList/setDataList must both be menulist, the one
     * the screens write under.
     */
    private static SaveArrayListUtil store() {
        return new SaveArrayListUtil(RuntimeEnvironment.getApplication(), "menulist");
    }

    /**
     * setup() takes the activity through create, start and resume with the id extra. The wait's
     * result is ignored, so for an id the server lacks, such as 404, the method still returns,
     * with the name left empty.
     */
    private static MenuDetailActivity openDetail(String id) throws InterruptedException {
        MenuDetailActivity activity = Robolectric.buildActivity(MenuDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        TextView name = activity.findViewById(R.id.menu_name);
        waitUntil(() -> name.length() > 0);
        return activity;
    }

    /**
     * Throws ClassCastException if the view with that id in the row is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsRecipesAndOpensDetailAndCollection() throws Exception {
        MainActivity activity = MainActivityTest.startDaysAgo(0);
        RecyclerView list = activity.findViewById(R.id.menu_list);
        ((EditText) activity.findViewById(R.id.menu_edit)).setText("红烧");
        activity.findViewById(R.id.search_btn).performClick();
        // /cook/query keeps recipes whose title field contains the word, and two do here; the
        // child count is also required so that both rows are laid out before getChildAt reads
        // them.
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));
        assertEquals("红烧肉", text(list.getChildAt(0), R.id.menu_name));
        assertEquals("家常菜;热菜;咸鲜", text(list.getChildAt(0), R.id.menu_title));
        // Clicking the second row starts MenuDetailActivity with that recipe's id, 2, as the id
        // extra.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
        // getNextStartedActivity removes the intent it returns, so this call sees only the one
        // started by collection_btn.
        activity.findViewById(R.id.collection_btn).performClick();
        assertEquals(CollectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailShowsTagsIngredientsThenBurdenAndSteps() throws Exception {
        MenuDetailActivity activity = openDetail("1");
        assertEquals("红烧肉", ((TextView) activity.findViewById(R.id.menu_name)).getText().toString());
        assertEquals("肥而不腻的家常红烧肉。", ((TextView) activity.findViewById(R.id.menu_title)).getText().toString());
        ViewGroup tags = activity.findViewById(R.id.bq_list);
        // Three tags, matching the three ';'-separated parts the search row shows for the same
        // recipe.
        assertEquals(3, tags.getChildCount());
        assertEquals("咸鲜", ((TextView) tags.getChildAt(2)).getText().toString());
        RecyclerView ingredients = activity.findViewById(R.id.pl_list);
        // The ingredient rows need their own wait: five rows, each a name with its amount.
        assertTrue(waitUntil(() -> ingredients.getChildCount() == 5));
        assertEquals("五花肉", text(ingredients.getChildAt(0), R.id.pl_name));
        assertEquals("500g", text(ingredients.getChildAt(0), R.id.pl_num));
        assertEquals("冰糖", text(ingredients.getChildAt(2), R.id.pl_name));
        // v1 stays visible on row 3 and is gone on row 4, the last of the five.
        assertEquals(View.VISIBLE, ingredients.getChildAt(3).findViewById(R.id.v1).getVisibility());
        assertEquals(View.GONE, ingredients.getChildAt(4).findViewById(R.id.v1).getVisibility());
        RecyclerView steps = activity.findViewById(R.id.zf_list);
        // Steps are counted through the adapter rather than laid-out children, so rows out of view
        // still count.
        assertEquals(3, steps.getAdapter().getItemCount());
    }

    @Test
    public void unknownRecipeLeavesTheScreenEmptyAndCannotBeCollected() throws Exception {
        // The server answers an unknown id with resultcode 202 and a null result, so nothing is
        // filled in.
        MenuDetailActivity activity = openDetail("404");
        assertEquals(0, ((TextView) activity.findViewById(R.id.menu_name)).length());
        // Collecting with no recipe loaded must add nothing; the 0 also needs the store to be
        // empty when the test starts.
        activity.findViewById(R.id.sc_img).performClick();
        assertEquals(0, store().getDataList("menulist").size());
    }

    @Test
    public void collectThenUncollectSurvivesReopeningAndRestoresTheStore() throws Exception {
        MenuDetailActivity activity = openDetail("3");
        // The first click collects: the toast confirms it, and the store gains one entry holding
        // recipe 3's id, name, title and image URL.
        activity.findViewById(R.id.sc_img).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        List<MenuScBean> saved = store().getDataList("menulist");
        assertEquals(1, saved.size());
        assertEquals("3", saved.get(0).getId());
        assertEquals("番茄炒蛋", saved.get(0).getName());
        assertEquals("快手菜;酸甜", saved.get(0).getTitle());
        assertEquals("http://img.juhe.cn/cookbook/t/0/3_1.jpg", saved.get(0).getImg());

        // A fresh detail screen for the same id shows the collected icon sc_t. Clicking it
        // uncollects, swaps the icon to shoucang2 and empties the store again.
        MenuDetailActivity reopened = openDetail("3");
        ImageView icon = reopened.findViewById(R.id.sc_img);
        assertEquals(R.mipmap.sc_t, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.shoucang2, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(0, store().getDataList("menulist").size());
    }

    @Test
    public void savedListOpensRemovesAndClears() throws Exception {
        List<MenuScBean> saved = new ArrayList<>();
        for (String id : new String[]{"1", "2", "3"}) {
            // Only id and name are set; the other fields of each bean stay unset.
            MenuScBean bean = new MenuScBean();
            bean.setId(id);
            bean.setName("菜" + id);
            saved.add(bean);
        }
        // Seeded before CollectionActivity is built, so the list it shows holds these three.
        store().setDataList("menulist", saved);
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.colletion_list);
        assertTrue(waitUntil(() -> list.getChildCount() == 3));
        list.getChildAt(1).performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));

        // sc_btn on the first row removes 菜1 alone: the screen and the store both shrink to two,
        // keep their order, and start with id 2.
        list.getChildAt(0).findViewById(R.id.sc_btn).performClick();
        assertTrue(waitUntil(() -> list.getChildCount() == 2));
        assertEquals("菜2", text(list.getChildAt(0), R.id.menu_name));
        assertEquals("2", store().getDataList("menulist").get(0).getId());
        assertEquals(2, store().getDataList("menulist").size());

        activity.findViewById(R.id.sc_clear).performClick();
        assertTrue(waitUntil(() -> list.getChildCount() == 0));
        assertEquals(0, store().getDataList("menulist").size());
        activity.findViewById(R.id.back).performClick();
        // back finishes the activity, and isFinishing is true straight after the click.
        assertTrue(activity.isFinishing());
    }
}
