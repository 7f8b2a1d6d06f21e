/*
 * Drives the member-card linking flow end to end under Robolectric. Each test registers a fresh
 * member and appends old cards to the server seed's "relatedCards" array. It then walks the intro
 * page, query form, card list and success screen by clicking views. Each next screen is built from
 * the intent the previous one started, fetched through RealNameTest.next, so the screens must be
 * opened in that order. Results are checked both on screen and in the server state, which the card
 * helpers read and change only inside blocks synchronized on the state object.
 */
package com.britevel.hrt.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.MainActivity;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Linking old member cards: intro, query by card number, name and ID, choosing the cards, merging, the result. */
public class RelateMemberCardTest extends AppTestBase {

    /** The app as the splash screen leaves it: the stand-in's start config applied. */
    @Before
    public void configLoaded() {
        // Serialising the start config and feeding it back through ServerConfig.parseConfig gives
        // every test the same parsed settings before any activity is built.
        ServerConfig.parseConfig(server.getState().startConfig().toJSONString());
    }

    /**
     * The counters are static, so they keep growing across all tests in one run. members also
     * suffixes the holder names, so a name query in one test cannot match cards seeded by another.
     */
    private static int members = 0;
    private static int cards = 0;

    private static JSONObject newMember() {
        // members is incremented before the call, so the first member gets sequence 1. Holder
        // names built from members right after this call refer to the member just created.
        return PersonalInfoTest.newMemberWithProfile("1330000", ++members);
    }

    /** An old card of another organisation at the stand-in; returns its member id there. */
    private static String oldCard(String holder, String idNumber, String cardNo, int points, String orgId) {
        JSONObject card = new JSONObject(true);
        // Joining the card counter with System.nanoTime gives each seeded card a distinct
        // memberId, such as T3_ followed by the clock reading. cardAtStandIn later searches by
        // exactly that id.
        String id = "T" + (++cards) + "_" + System.nanoTime();
        card.put("memberId", id);
        card.put("cardNo", cardNo);
        card.put("memberName", holder);
        card.put("certificateNo", idNumber);
        card.put("mobile", "138****0000");
        card.put("points", points);
        card.put("memberStatus", "1");
        card.put("orgId", orgId);
        card.put("registerTime", "2015/06/01 10:00:00 CST");
        card.put("memberLevel", "1");
        // The seed array is changed under the state object's monitor, the same lock cardAtStandIn
        // and points take.
        synchronized (server.getState()) {
            server.getState().seed.getJSONArray("relatedCards").add(card);
        }
        return id;
    }

    private static JSONObject cardAtStandIn(String id) {
        synchronized (server.getState()) {
            // This is a linear scan of relatedCards by memberId that returns null when no card
            // matches. A caller chaining getString on the result would then fail with
            // NullPointerException.
            for (Object o : server.getState().seed.getJSONArray("relatedCards")) {
                if (id.equals(((JSONObject) o).getString("memberId"))) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    private static long points(JSONObject member) {
        synchronized (server.getState()) {
            // fastjson's getLongValue yields 0 when "points" is absent, so a member who never
            // merged reads as 0 rather than failing.
            return member.getLongValue("points");
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int count(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A list with no adapter yet counts as empty, so waitFor can poll this before the query
        // reply has installed the adapter.
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The query page as the intro page opens it. */
    private static RelateMemberCardInputPage openQuery() {
        RelateMemberCardFirstPage intro = Robolectric.buildActivity(RelateMemberCardFirstPage.class).setup().get();
        intro.findViewById(R.id.relate_member_card_first_relate_button).performClick();
        // The click must have started the query page. The assertion fails the test otherwise, and
        // the returned intent is what the query activity is then built from.
        Intent intent = RealNameTest.next(intro, RelateMemberCardInputPage.class);
        assertNotNull(intent);
        return Robolectric.buildActivity(RelateMemberCardInputPage.class, intent).setup().get();
    }

    /** Sends the query and opens the list screen it starts. */
    private static RelateMemberCardList query(String cardNo, String name, String idNumber) {
        RelateMemberCardInputPage page = openQuery();
        ((EditText) page.findViewById(R.id.relate_member_card_card_no_input)).setText(cardNo);
        ((EditText) page.findViewById(R.id.relate_member_card_name_input)).setText(name);
        ((EditText) page.findViewById(R.id.relate_member_card_id_input)).setText(idNumber);
        // Submitting with all three fields set as given, empty ones included, lets a test query by
        // card number alone, by name alone, or by name plus ID number.
        page.findViewById(R.id.relate_member_card_submit_button).performClick();
        Intent intent = RealNameTest.next(page, RelateMemberCardList.class);
        assertNotNull(intent);
        return Robolectric.buildActivity(RelateMemberCardList.class, intent).setup().get();
    }

    /**
     * Three cards are seeded: two carry this member's holder name and ID number, and one has
     * another holder and ID. The name-plus-ID query must therefore return exactly the first two
     * rows.
     */
    @Test
    public void chosenCardsAreMergedAndTheirPointsShown() {
        JSONObject member = newMember();
        String holder = "王小明" + members;
        String supermarket = oldCard(holder, "320102198001010011", "6200000000900001", 300, "20000000");
        String coffee = oldCard(holder, "320102198001010011", "6100000000900002", 120, "10001000");
        oldCard("别人" + members, "110101197001010011", "6700000000900003", 800, "70000000");

        final RelateMemberCardList list = query("", holder, "320102198001010011");
        final ListView rows = (ListView) list.findViewById(R.id.member_card_list);
        assertTrue(waitFor(() -> count(rows) == 2));
        // every card starts chosen
        assertEquals("420", text(list, R.id.member_points));
        // All rows start chosen, so the total is 300 + 120 = 420 and merging is enabled.
        assertTrue(list.findViewById(R.id.member_card_relate).isEnabled());
        // Row 1 is the coffee card, the second one seeded, so its points text is 120 with the unit
        // suffix and its holder is this test's name.
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("120积分", ((TextView) second.findViewById(R.id.points)).getText().toString());
        assertEquals(holder, ((TextView) second.findViewById(R.id.user)).getText().toString());

        // leave the coffee card out
        second.findViewById(R.id.radiobtn).performClick();
        // Unticking the coffee row takes its points off the total: 420 - 120 = 300.
        assertEquals("300", text(list, R.id.member_points));
        // the coffee card's row, reused for the supermarket card, shows that card still chosen
        RadioButton reused = (RadioButton) rows.getAdapter().getView(0, second, rows).findViewById(R.id.radiobtn);
        assertEquals(R.mipmap.relate_yes_selected, shadowOf(reused.getButtonDrawable()).getCreatedFromResId());
        // Merging is started with only the supermarket card still chosen.
        list.findViewById(R.id.member_card_relate).performClick();

        // A one-element array lets the lambda store the success intent it finds while polling.
        final Intent[] success = new Intent[1];
        assertTrue(waitFor(() -> (success[0] = RealNameTest.next(list, RelateMemberCardSuccess.class)) != null));
        assertEquals("300", success[0].getStringExtra("RELATE_TOTAL_POINT_SUCC"));
        assertTrue(list.isFinishing());
        // Only the 300 points of the chosen card reach the member.
        assertEquals(300, points(member));
        // The merged card records the member's id in combinedInto, while the left-out card keeps
        // none.
        assertEquals(member.getString("memberId"), cardAtStandIn(supermarket).getString("combinedInto"));
        assertEquals(null, cardAtStandIn(coffee).getString("combinedInto"));

        RelateMemberCardSuccess done = Robolectric.buildActivity(RelateMemberCardSuccess.class, success[0]).setup().get();
        assertEquals("300", text(done, R.id.success_points));
        assertEquals("优享会员", text(done, R.id.member_cash));
        // Going back home starts MainActivity and finishes the success screen.
        done.findViewById(R.id.success_back_home).performClick();
        assertNotNull(RealNameTest.next(done, MainActivity.class));
        assertTrue(done.isFinishing());
    }

    @Test
    public void queryByCardNumberFindsTheCardAndMergedCardsAreNotOfferedAgain() {
        // One card is seeded, found by card number alone, and merged with its 50 points.
        JSONObject member = newMember();
        oldCard("赵六" + members, "320102198001010011", "6200000000900100", 50, "20000000");

        final RelateMemberCardList list = query("6200000000900100", "", "");
        final ListView rows = (ListView) list.findViewById(R.id.member_card_list);
        assertTrue(waitFor(() -> count(rows) == 1));
        list.findViewById(R.id.member_card_relate).performClick();
        assertTrue(waitFor(() -> RealNameTest.next(list, RelateMemberCardSuccess.class) != null));
        assertEquals(50, points(member));

        // The same card-number query after merging shows the empty panel and hides the result
        // panel, so a combined card is not listed a second time.
        final RelateMemberCardList again = query("6200000000900100", "", "");
        assertTrue(waitFor(() -> again.findViewById(R.id.member_card_empty).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, again.findViewById(R.id.member_card_result).getVisibility());
    }

    @Test
    public void nothingFoundShowsTheEmptyPanel() {
        newMember();
        // No seeded card has this number, so the reply comes back empty.
        final RelateMemberCardList list = query("6999999999999999", "", "");
        assertTrue(waitFor(() -> list.findViewById(R.id.member_card_empty).getVisibility() == View.VISIBLE));
        // querying again from the panel finds nothing either
        list.findViewById(R.id.nothing_relate_back).performClick();
        // settle gives the repeated query time to finish before the panel is checked again.
        settle(500);
        assertEquals(View.VISIBLE, list.findViewById(R.id.member_card_empty).getVisibility());
    }

    @Test
    public void queryNeedsAtLeastOneField() {
        newMember();
        RelateMemberCardInputPage page = openQuery();
        View submit = page.findViewById(R.id.relate_member_card_submit_button);
        assertFalse(submit.isEnabled());
        ((EditText) page.findViewById(R.id.relate_member_card_id_input)).setText("3");
        assertTrue(submit.isEnabled());
        ((EditText) page.findViewById(R.id.relate_member_card_id_input)).setText("");
        assertFalse(submit.isEnabled());
    }

    @Test
    public void unselectingEveryCardDisablesMerging() {
        newMember();
        String holder = "孙七" + members;
        oldCard(holder, "", "6200000000900200", 10, "20000000");
        final RelateMemberCardList list = query("", holder, "");
        final ListView rows = (ListView) list.findViewById(R.id.member_card_list);
        assertTrue(waitFor(() -> count(rows) == 1));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.radiobtn).performClick();
        assertEquals("0", text(list, R.id.member_points));
        assertFalse(list.findViewById(R.id.member_card_relate).isEnabled());
    }
}
