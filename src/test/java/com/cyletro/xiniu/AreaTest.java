/*
 * Exercises the area picker through real screens against the stub server. One test goes from the
 * index screen's default label, through a static-IP province and city choice, to the new label and
 * the dial request. The other checks pre-selection, that only one province is open at a time, the
 * prompts for a missing choice, and what each random row saves.
 */
package com.cyletro.xiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyletro.xiniu.act.ActArea;
import com.cyletro.xiniu.act.index.ActIndex;
import com.cyletro.xiniu.adapter.AdapterArea;
import com.xy.vpnsdk.ActLaunch;
import com.xy.vpnsdk.xySetting;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import stubserver.ApiServer;

public class AreaTest extends AppTest {
    @Test
    public void chosenAreaAndModeAreShownAndDialled() {
        signedInUser("erin01", "13800000005");
        ApiServer.grantTrial("erin01", 3600);
        ActIndex index = launch(ActIndex.class);
        TextView area = index.findViewById(R.id.tv_area);
        // With no choice saved, the label shows dynamic IP and the nationwide random entry.
        assertEquals("动态IP--全国随机", area.getText().toString());

        click(index.findViewById(R.id.view_area));
        ActArea act = next(ActArea.class);
        ListView list = act.findViewById(R.id.listView);
        AdapterArea adapter = (AdapterArea) list.getAdapter();
        // Areas load asynchronously, so the test waits until rows are laid out.
        waitFor("areas", () -> list.getChildCount() > 0);
        // The nationwide random row comes first, ahead of the provinces.
        assertEquals(Arrays.asList("全国随机", "广东", "浙江", "江苏"), texts(list, R.id.tv_province));
        ListView cities = open(list, "广东");
        // A province's city list begins with its in-province random row.
        assertEquals(Arrays.asList("省内随机", "广州", "深圳"), texts(cities, R.id.tv_content));

        // Kept so that the wait can tell, by identity, when switching mode replaces the adapter's
        // data.
        Object before = adapter.getData(1);
        click(act.findViewById(R.id.tv_ip_static));
        assertFalse(act.findViewById(R.id.tv_ip_static).isEnabled());
        waitFor("static-IP areas", () -> adapter.getData(1) != before);
        cities = open(list, "广东");
        // The static-IP list offers fewer cities for this province.
        assertEquals(Arrays.asList("省内随机", "广州"), texts(cities, R.id.tv_content));
        click(row(cities, R.id.tv_content, "广州"));
        click(act.findViewById(R.id.tv_sure));
        assertTrue(act.isFinishing());

        // After a pause and resume, the index screen shows the saved choice.
        resume(index);
        assertEquals("静态IP--广东广州", area.getText().toString());
        click(index.findViewById(R.id.view_connect));
        started(ActLaunch.class);
        // The stub records each request as text; the test takes the first dial-info call.
        String dial = ApiServer.requests().stream().filter(r -> r.startsWith("user /api/newdialinfo")).findFirst().get();
        // Province and city are sent Base64-encoded, and after the static choice the request
        // carries vpntype=32.
        assertTrue(dial, dial.contains("province=" + b64("广东")) && dial.contains("city=" + b64("广州")) && dial.contains("vpntype=32"));
    }

    @Test
    public void provinceAndCitySelectionRules() {
        signedInUser("kate01", "13800000011");
        // A choice saved in settings should come back pre-checked.
        xySetting.Instance().setArea("广东", "广州"); // chosen before
        ActArea act = launch(ActArea.class);
        ListView list = act.findViewById(R.id.listView);
        waitFor("areas", () -> list.getAdapter().getCount() > 0);
        assertEquals("广州", checkedRow(open(list, "广东")));

        // another province opens alone, with nothing chosen in it
        ListView zhejiang = open(list, "浙江");
        assertEquals(View.GONE, cityList(list, "广东").getVisibility());
        assertNull(checkedRow(zhejiang));
        // Confirming with a province open but no city chosen prompts for a city.
        click(act.findViewById(R.id.tv_sure));
        waitForDialog("请选择城市");
        // Clicking an open province's row again collapses it.
        click(row(list, R.id.tv_province, "浙江"));
        assertEquals(View.GONE, cityList(list, "浙江").getVisibility());

        ListView random = open(list, "全国随机");
        assertEquals(Arrays.asList("全国随机"), texts(random, R.id.tv_content));
        assertEquals("全国随机", checkedRow(random));
        click(act.findViewById(R.id.tv_sure));
        assertTrue(act.isFinishing());
        // The nationwide choice stores an empty area.
        assertEquals("", xySetting.Instance().getArea());

        act = launch(ActArea.class);
        // After that, confirming straight away prompts for a province.
        click(act.findViewById(R.id.tv_sure));
        waitForDialog("请选择省份");
        ListView jiangsu = open(act.findViewById(R.id.listView), "江苏");
        click(row(jiangsu, R.id.tv_content, "省内随机"));
        assertEquals("省内随机", checkedRow(jiangsu));
        click(act.findViewById(R.id.tv_sure));
        assertEquals("江苏", xySetting.Instance().getAreaProvince());
        // In-province random stores the province with an empty city.
        assertEquals("", xySetting.Instance().getAreaCity());
    }

    /**
     * Standard padded Base64 over UTF-8 bytes, to match the encoded request values.
     */
    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the province's row (waiting for the list to load) and returns its city list. */
    private static ListView open(ListView provinces, String province) {
        waitFor("areas", () -> provinces.getChildCount() > 0);
        click(row(provinces, R.id.tv_province, province));
        ListView cities = cityList(provinces, province);
        assertEquals(View.VISIBLE, cities.getVisibility());
        return cities;
    }

    /**
     * The city list sits in the same row container as the province text.
     */
    private static ListView cityList(ListView provinces, String province) {
        return ((ViewGroup) row(provinces, R.id.tv_province, province).getParent()).findViewById(R.id.listView);
    }

    /** The clickable container of the shown row whose text view reads text. */
    private static View row(ListView list, int textId, String text) {
        // Searches only the children currently laid out, not every adapter item, and returns the
        // text view's parent as the click target.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (text.equals(t.getText().toString())) return (View) t.getParent();
        }
        throw new AssertionError("no row " + text + " in " + texts(list, textId));
    }

    private static List<String> texts(ListView list, int textId) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) l.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        return l;
    }

    /**
     * Cycles the matching controller through pause and resume so the activity's onResume runs
     * again.
     */
    private void resume(Activity a) {
        for (ActivityController<? extends Activity> c : controllers) if (c.get() == a) c.pause().resume();
        idle();
    }
}
