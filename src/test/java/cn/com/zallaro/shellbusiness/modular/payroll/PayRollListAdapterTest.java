/*
 * Checks how the payroll list adapter keeps track of its selection, using Robolectric. The test
 * subscribes itself to the default EventBus and keeps only the latest SelectionChangeEvent, and
 * every assertion reads the count and total from that event. Call payroll() first, because it sets
 * the list field that layOut() lays out. tearDown undoes the registration that payroll() makes.
 */
package cn.com.zallaro.shellbusiness.modular.payroll;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melvelio.shellbusiness.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.com.zallaro.shellbusiness.bean.payroll.PayRollBean;
import cn.com.zallaro.shellbusiness.modular.payroll.adapter.PayRollListAdapter;
import cn.com.zallaro.shellbusiness.modular.payroll.event.SelectionChangeEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Choosing the workers to pay: "select all" takes every loaded worker once, with their salaries. */
@RunWith(RobolectricTestRunner.class)
public class PayRollListAdapterTest {

    /**
     * Each posted event replaces the previous one, so the assertions only ever see the most recent
     * selection state.
     */
    private SelectionChangeEvent lastSelection;

    @Subscribe
    public void onSelectionChange(SelectionChangeEvent event) {
        lastSelection = event;
    }

    @After
    public void tearDown() {
        // payroll() registers this instance. Unregistering here stops the default bus from holding
        // it, and delivering to it, in the next test.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set by payroll() and used by layOut(), so a test must call payroll() before laying out.
     */
    private RecyclerView list;

    /** The payroll list of count workers at 100 each, on a screen, with its selection events heard. */
    private PayRollListAdapter payroll(int count) {
        // setup() takes the activity through create, start and resume, so the list can be attached
        // as its content view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PayRollBean> workers = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            PayRollBean worker = new PayRollBean();
            // The ids u0, u1, … are all different, so a worker selected twice would make the count
            // larger than the number of workers.
            worker.setUserId("u" + i);
            worker.setUserName("worker " + i);
            worker.setSalary("100");
            workers.add(worker);
        }
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets the activity and the same worker list the test built, so the expected
        // counts follow from count.
        PayRollListAdapter adapter = new PayRollListAdapter(activity, 0, workers);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // lastSelection stays null until the adapter posts an event after this registration.
        EventBus.getDefault().register(this);
        return adapter;
    }

    /**
     * A fixed 720x600 measure and layout makes RecyclerView create and bind only the rows that
     * fit. Without it no view holders exist to scroll or click.
     */
    private void layOut() {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 600);
    }

    @Test
    public void selectAllTakesEveryLoadedWorkerOnce() {
        PayRollListAdapter adapter = payroll(50);

        adapter.selectAll(true);
        adapter.notifyDataSetChanged();
        // Only a few rows fit on the screen; scrolling binds the others, some of them again.
        for (int i = 0; i < 3; i++) {
            // Each pass lays out again, then scrolls down 2000 and back up 1000, so rows leave the
            // screen and are bound again.
            layOut();
            list.scrollBy(0, 2000);
            list.scrollBy(0, -1000);
        }

        // The null check proves that selectAll or a later rebind posted at least one event.
        assertNotNull(lastSelection);
        assertEquals(50, lastSelection.getSelected().size());
        // 50 workers at 100 each gives 5000. The 0.001 delta absorbs double rounding.
        assertEquals(50 * 100, lastSelection.getTotal(), 0.001);

        adapter.selectAll(false);
        // Checked right after the call with no layout in between, so deselecting has to post its
        // event during selectAll(false) itself.
        assertEquals(0, lastSelection.getSelected().size());
        assertEquals(0, lastSelection.getTotal(), 0.001);
    }

    @Test
    public void aRowCheckedAfterTheSelectionIsClearedCountsAlone() {
        PayRollListAdapter adapter = payroll(3);

        // All selected, then cleared as a pull-to-refresh does; one row checked counts alone.
        adapter.selectAll(true);
        adapter.clearSelection();
        // Layout is needed so findViewHolderForAdapterPosition(0) returns a holder whose checkbox
        // can be clicked.
        layOut();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_item_pay_roll).performClick();

        // Had the cleared selection survived, the count would be 3 and the total 300 instead of 1
        // and 100.
        assertEquals(1, lastSelection.getSelected().size());
        assertEquals(100, lastSelection.getTotal(), 0.001);
    }
}
