/*
 * Robolectric tests cover picking the spending region on the map from the make-plan screen, and
 * that region reaching the plan the backend stores. openMap uses PlanSteps to ready a card, opens
 * it and taps the region to reach AddressActivity. It returns the card id for the final backend
 * check. The test first walks the failure toasts (empty city, a city the geocoder does not know,
 * no location result), then searches a city it resolves. It checks that the map centre moved and
 * that the chosen province and city come back as the plan's region.
 */
package com.dorvelix.uka.ui.plans;

import static org.junit.Assert.assertEquals;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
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

/** L6: pick my city on the map (stand-in map: no location fix; the geocoder knows a table of cities, not streets). */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    /** A card ready for plans; on its make-plan screen, taps the spending region: the map screen. */
    private String openMap(String tel) {
        // The card id is returned so the test can ask the backend for this card's plan region.
        String cardId = PlanSteps.cardReadyForPlans(app, tel);
        PlanSteps.openCard(app);
        assertEquals(ProductionActivity.class, app.top().getClass());
        app.click(R.id.production_tv_change_address);
        assertEquals(AddressActivity.class, app.top().getClass());
        return cardId;
    }

    @Test
    public void searchesMyCityAndThePlanCarriesIt() {
        String cardId = openMap("13800000081");
        app.click(R.id.btn_search);
        // Searching with no city typed only shows a toast.
        assertEquals("请输入城市！", AppDriver.toast());
        app.type(R.id.tv_search_city, "拉萨市"); // not a city the geocoder knows
        app.type(R.id.et_search_address, "北京中路1号");
        app.click(R.id.btn_search);
        assertEquals("找不到该地址!", AppDriver.toast());
        // Confirming with no location result and no found address shows a toast and keeps the map
        // open.
        app.click(R.id.act_title_main_right);
        assertEquals("未定位成功", AppDriver.toast());
        assertEquals(AddressActivity.class, app.top().getClass());

        app.type(R.id.tv_search_city, "杭州市");
        app.type(R.id.et_search_address, "西湖区文三路90号");
        app.click(R.id.btn_search);
        LatLng centre = app.<TextureMapView>view(R.id.mMapView).getMap().getMapStatus().target;
        assertEquals(30.27, centre.latitude, 0.05); // the map moved to Hangzhou
        assertEquals(120.16, centre.longitude, 0.05);
        app.click(R.id.act_title_main_right);
        assertEquals(ProductionActivity.class, app.top().getClass());
        // On screen the region reads province then city with no separator, while the backend
        // stores it below with a slash between them.
        assertEquals("浙江省杭州市", app.text(R.id.production_tv_change_address));
        // the map again, confirmed at once (no fix, no search): the stored region is kept
        app.click(R.id.production_tv_change_address);
        app.click(R.id.act_title_main_right);
        assertEquals(ProductionActivity.class, app.top().getClass());

        // The plan form needs only these two amounts, because the region is already filled from
        // the map.
        app.type(R.id.production_et_account_price, "2000");
        app.type(R.id.production_et_card_price, "1000");
        app.click(R.id.add_bank_btn_confirm); // the channel is open: the plan is made at once
        assertEquals(PreviewProgramActivity.class, app.top().getClass());
        assertEquals("浙江省/杭州市", app.backend.planRegion(cardId));
    }
}
