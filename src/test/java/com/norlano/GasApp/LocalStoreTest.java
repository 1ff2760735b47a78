package com.norlano.GasApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norlano.GasApp.alipay.PayResult;
import com.norlano.GasApp.bean.CityModel;
import com.norlano.GasApp.bean.Goods;
import com.norlano.GasApp.bean.ProvinceModel;
import com.norlano.GasApp.bean.UpMarketCommodity;
import com.norlano.GasApp.setting.XmlParserHandler;
import com.norlano.GasApp.xutils.DbUtils;
import com.norlano.GasApp.xutils.db.sqlite.Selector;
import com.norlano.GasApp.xutils.db.sqlite.WhereBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private static UpMarketCommodity commodity(String periodId, int num) {
        UpMarketCommodity c = new UpMarketCommodity();
        c.setCommodityPeriodId(periodId);
        c.setCommodityName("商品" + periodId);
        c.setNum(num);
        return c;
    }

    @Test
    public void upMarketCart_updatesOnlyNamedColumns_andFindsRowsAfterResave() throws Exception {
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication());
        db.save(commodity("p1", 1));
        db.save(commodity("p2", 2));

        // UpMarketFragment: find the row of a period, raise num, write only "num".
        UpMarketCommodity bean = db.findFirst(Selector.from(UpMarketCommodity.class).where("commodityPeriodId", "=", "p2"));
        bean.setNum(bean.getNum() + 1);
        bean.setCommodityName("changed");
        db.update(bean, WhereBuilder.b("commodityPeriodId", "=", "p2"), "num");
        UpMarketCommodity stored = db.findFirst(Selector.from(UpMarketCommodity.class).where("commodityPeriodId", "=", "p2"));
        assertEquals(3, stored.getNum());
        assertEquals("商品p2", stored.getCommodityName());
        assertNull(db.findFirst(Selector.from(UpMarketCommodity.class).where("commodityPeriodId", "=", "p9")));

        // UpmarketCartActivity: rebuild the table from the list, then tick rows with updateAll.
        List<UpMarketCommodity> list = db.findAll(UpMarketCommodity.class);
        db.deleteAll(UpMarketCommodity.class);
        db.saveAll(list);
        for (UpMarketCommodity c : list) {
            c.setIsDel(true);
        }
        db.updateAll(list, "isDel");
        List<UpMarketCommodity> after = db.findAll(UpMarketCommodity.class);
        assertEquals(2, db.count(UpMarketCommodity.class));
        assertTrue(after.get(0).getIsDel() && after.get(1).getIsDel());
    }

    @Test
    public void goodsCart_selectsByStation_andDeletesById() throws Exception {
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication());
        String[][] rows = {{"g1", "7"}, {"g2", "7"}, {"g3", "8"}};
        for (String[] row : rows) {
            Goods g = new Goods();
            g.setId(row[0]);
            g.setStationId(row[1]);
            g.setCheck(1);
            g.setSaleMoney(2.5);
            db.save(g);
        }
        List<Goods> station7 = db.findAll(Selector.from(Goods.class).where("stationId", "=", "7"));
        assertEquals(2, station7.size());
        assertEquals(1, station7.get(0).getCheck());
        assertEquals(2.5, station7.get(0).getSaleMoney(), 0);

        db.delete(Goods.class, WhereBuilder.b("id", "=", "g1"));
        List<Goods> left = db.findAll(Selector.from(Goods.class));
        assertEquals(2, left.size());
        assertEquals("g2", db.<Goods>findFirst(Selector.from(Goods.class).where("stationId", "=", "7")).getId());
    }

    @Test
    public void provinceAsset_parsesProvincesCitiesDistricts() throws Exception {
        XmlParserHandler handler = new XmlParserHandler();
        try (InputStream input = RuntimeEnvironment.getApplication().getAssets().open("province_data.xml")) {
            SAXParserFactory.newInstance().newSAXParser().parse(input, handler);
        }
        List<ProvinceModel> provinces = handler.getDataList();
        // UpmarketAddressActivity opens the picker on province 2, city 0, district 0.
        assertTrue(provinces.size() > 2);
        CityModel city = provinces.get(2).getCityList().get(0);
        assertEquals("广东省", provinces.get(2).getName());
        assertEquals("广州市", city.getName());
        assertEquals("天河区", city.getDistrictList().get(3).getName());
    }

    @Test
    public void payResult_readsStatusAndResultWithBracesInside() {
        PayResult r = new PayResult("resultStatus={9000};memo={};result={out_trade_no=\"1\"&sign={a;b}&success=\"true\"}");
        assertEquals("9000", r.getResultStatus());
        assertEquals("out_trade_no=\"1\"&sign={a;b}&success=\"true\"", r.getResult());
    }
}
