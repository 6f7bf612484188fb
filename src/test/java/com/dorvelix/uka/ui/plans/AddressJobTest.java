package com.dorvelix.uka.ui.plans;

import static org.junit.Assert.assertEquals;

import com.baidu.location.BDLocation;
import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.ui.address.AddressActivity;
import com.dorvelix.uka.ui.cards.Cards;
import com.dorvelix.uka.ui.home.PreviewProgramActivity;
import com.dorvelix.uka.ui.home.ProductionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** L6: pick my city on the map (stand-in map: no fix unless the location service gives one, no geocoding). */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** A card ready for plans; on its make-plan screen, taps the spending region: the map screen. */
    private String openMap(String tel) {
        String cardId = PlanSteps.cardReadyForPlans(app, tel);
        PlanSteps.openCard(app);
        assertEquals(ProductionActivity.class, app.top().getClass());
        app.click(R.id.production_tv_change_address);
        assertEquals(AddressActivity.class, app.top().getClass());
        return cardId;
    }

    @Test
    public void picksMyCityAndThePlanCarriesIt() {
        String cardId = openMap("13800000081");
        // the location service reports where the phone is, to the listener the screen registered
        BDLocation fix = new BDLocation();
        ReflectionHelpers.setField(fix, "latitude", 22.54);
        ReflectionHelpers.setField(fix, "longitude", 114.06);
        ReflectionHelpers.setField(fix, "province", "广东省");
        ReflectionHelpers.setField(fix, "city", "深圳市");
        ((AddressActivity) app.top()).locationReceiver.onReceiveLocation(fix);
        app.settle();
        assertEquals("深圳市", app.text(R.id.tv_search_city));
        app.click(R.id.iv_current_poi); // "where I am": the fix's region (no geocoding here to name the map's centre)
        app.click(R.id.act_title_main_right);
        assertEquals(ProductionActivity.class, app.top().getClass());
        assertEquals("广东省深圳市", app.text(R.id.production_tv_change_address));
        // later the map again, confirmed before any fix: the region kept stays
        app.click(R.id.production_tv_change_address);
        app.click(R.id.act_title_main_right);
        assertEquals("广东省深圳市", app.text(R.id.production_tv_change_address));

        app.type(R.id.production_et_account_price, "2000");
        app.type(R.id.production_et_card_price, "1000");
        app.click(R.id.add_bank_btn_confirm); // the channel is open: the plan is made at once
        assertEquals(PreviewProgramActivity.class, app.top().getClass());
        assertEquals("广东省/深圳市", app.backend.planRegion(cardId));
    }

    @Test
    public void mapChecksTheSearchFormAndKeepsNothingWithoutAFix() {
        openMap("13800000082");
        app.click(R.id.btn_search);
        assertEquals("请输入城市！", AppDriver.toast());
        app.type(R.id.tv_search_city, "深圳市");
        app.click(R.id.btn_search);
        assertEquals("请输入详细地址", AppDriver.toast());
        app.type(R.id.et_search_address, "深南大道1号");
        app.click(R.id.btn_search);
        assertEquals("找不到该地址!", AppDriver.toast()); // no geocoding service here
        app.click(R.id.act_title_main_right);
        assertEquals("未定位成功", AppDriver.toast());
        assertEquals(AddressActivity.class, app.top().getClass());
    }
}
