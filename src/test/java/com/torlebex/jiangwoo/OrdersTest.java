/*
 * End-to-end tests of the user's order screens, driven through the app under Robolectric against
 * the local test backend. Each test logs in with its own phone number, creates orders through the
 * HTTP api with placeOrders, and moves some of them on with backend.settleOrders,
 * backend.shipOrder and the accept endpoint. It then opens the user tab and checks the list,
 * details, pay-again, logistics, receipt and review screens. Rows are read through the helpers
 * shared with CheckoutTest. Placement order matters, because the lists are expected newest first,
 * so the oldest order is always the last row.
 */
package com.torlebex.jiangwoo;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pingplusplus.android.Pingpp;
import com.torlebex.jiangwoo.ui.activity.MainActivity;
import com.torlebex.jiangwoo.ui.activity.PayResultActivity;
import com.torlebex.jiangwoo.ui.activity.order.AllOrdersActivity;
import com.torlebex.jiangwoo.ui.activity.order.EvaluateProductsActivity;
import com.torlebex.jiangwoo.ui.activity.order.FinalizedOrdersActivity;
import com.torlebex.jiangwoo.ui.activity.order.FinalizedOrdersDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.order.LogisticsInfoActivity;
import com.torlebex.jiangwoo.ui.activity.order.PayAgainActivity;
import com.torlebex.jiangwoo.ui.activity.order.WaitingForTheGoodsOrdersActivity;
import com.torlebex.jiangwoo.ui.activity.order.WaitingForTheGoodsOrdersDetailsActivity;
import com.torlebex.jiangwoo.ui.activity.order.WaitingPayingOrdersActivity;
import com.torlebex.jiangwoo.ui.activity.order.WaitingPayingOrdersDetailsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.torlebex.jiangwoo.CheckoutTest.api;
import static com.torlebex.jiangwoo.CheckoutTest.choose;
import static com.torlebex.jiangwoo.CheckoutTest.openUserTab;
import static com.torlebex.jiangwoo.CheckoutTest.orders;
import static com.torlebex.jiangwoo.CheckoutTest.pay;
import static com.torlebex.jiangwoo.CheckoutTest.row;
import static com.torlebex.jiangwoo.CheckoutTest.saveAddress;
import static com.torlebex.jiangwoo.CheckoutTest.screen;
import static com.torlebex.jiangwoo.CheckoutTest.text;
import static com.torlebex.jiangwoo.CheckoutTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Orders by state, details, pay again, logistics, confirm receipt, evaluate. */
public class OrdersTest extends AppTestBase {

    /** Orders the user placed earlier: one per seller of these product items; returns their ids. */
    private static List<Integer> placeOrders(int addressId, long... itemIds) throws Exception {
        // Builds the items array by hand, putting a comma before every entry but the first. For
        // ids 12801, 12701 it gives
        // {"product_item_id":12801,"quantity":1},{"product_item_id":12701,"quantity":1}. With no
        // ids the array is empty.
        StringBuilder items = new StringBuilder();
        for (long id : itemIds) {
            items.append(items.length() == 0 ? "" : ",").append("{\"product_item_id\":").append(id).append(",\"quantity\":1}");
        }
        // The address id goes out as a JSON string, while each item id is a bare number.
        JsonArray orders = api("POST", "/api/v1/orders/create_batch",
                "{\"address_id\":\"" + addressId + "\",\"items\":[" + items + "]}").getAsJsonArray("orders");
        // Ids are returned in the order the response lists the orders, so callers that place one
        // item read their single id with get(0).
        List<Integer> ids = new ArrayList<>();
        for (JsonElement o : orders) {
            ids.add(o.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }

    /** The product line at index i inside the order row at position. */
    private static View item(ListView orders, int position, int i) {
        // The outer row holds its own ListView of product lines, and getChildAt returns null if
        // that inner list has fewer than i + 1 children.
        return ((ListView) row(orders, position).findViewById(R.id.list_view)).getChildAt(i);
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.list_view);
    }

    /**
     * entries and screens are parallel arrays: the tap on entries[i] must open screens[i], so both
     * must keep the same length and order.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void emptyOrderListsSayNoOrders() {
        login("13000060010", "secret1");
        MainActivity main = openMain();
        openUserTab(main);
        int[] entries = {R.id.ll_all_orders, R.id.ll_waiting_paying, R.id.ll_waiting_for_goods, R.id.ll_finalized};
        Class<?>[] screens = {AllOrdersActivity.class, WaitingPayingOrdersActivity.class,
                WaitingForTheGoodsOrdersActivity.class, FinalizedOrdersActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            // The unchecked cast is the reason for the SuppressWarnings on this method, since the
            // array can only hold Class<?>.
            Activity screen = follow(main, (Class<Activity>) screens[i]);
            // Waiting for zero rows lets the empty list finish loading before its text is read;
            // the merge-to-pay label must not appear when there is nothing to pay.
            waitForRows(list(screen), 0);
            List<String> shown = screen(screen);
            assertTrue(shown.contains("暂无订单"));
            assertFalse(shown.contains("合并付款"));
        }
    }

    @Test
    public void orderListsShowEachStateWithPagingAndRefresh() throws Exception {
        login("13000060011", "secret1");
        int address = saveAddress("周八", true);
        // Four orders in four states: unpaid, paid, shipped, and shipped then accepted. The unpaid
        // one keeps no id because nothing advances it.
        placeOrders(address, 11901);
        int paid = placeOrders(address, 12501).get(0);
        int shipped = placeOrders(address, 13001).get(0);
        int done = placeOrders(address, 12801).get(0);
        backend.settleOrders(paid, shipped, done);
        backend.shipOrder(shipped, "shunfeng", "SF1000060011");
        backend.shipOrder(done, "yuantong", "YT1000060011");
        api("POST", "/api/v1/orders/" + done + "/accept", null);

        MainActivity main = openMain();
        openUserTab(main);
        // Counts: the waiting-for-goods badge is 2 (paid plus shipped), while unpaid and finalized
        // are 1 each.
        waitFor("counts", () -> "2".equals(text(main, R.id.tv_waiting_for_goods_count)));
        assertEquals("1", text(main, R.id.tv_waiting_paying_count));
        assertEquals("1", text(main, R.id.tv_finalized_count));

        click(main, R.id.ll_all_orders);
        AllOrdersActivity all = follow(main, AllOrdersActivity.class);
        waitForRows(list(all), 4);
        // Expected states run opposite to the order of placement, from the accepted order at row 0
        // to the unpaid one at row 3, which alone offers the pay-now button.
        String[] states = {"待评价", "待收货", "待发货", "待付款"};
        for (int i = 0; i < 4; i++) {
            assertTrue(visibleTexts(row(list(all), i)).contains(states[i]));
        }
        assertTrue(visibleTexts(row(list(all), 3)).contains("立即付款"));

        click(main, R.id.ll_waiting_for_goods);
        WaitingForTheGoodsOrdersActivity goods = follow(main, WaitingForTheGoodsOrdersActivity.class);
        waitForRows(list(goods), 2);
        click(main, R.id.ll_finalized);
        FinalizedOrdersActivity finalized = follow(main, FinalizedOrdersActivity.class);
        waitForRows(list(finalized), 1);
        assertTrue(screen(finalized).contains("白瓷香薰炉"));

        // paging and refresh: 28 more unpaid orders; a refresh shows the first 25, the end of the list the rest
        click(main, R.id.ll_waiting_paying);
        WaitingPayingOrdersActivity paying = follow(main, WaitingPayingOrdersActivity.class);
        waitForRows(list(paying), 1);
        // 7 × 4 = 28 new orders, plus the one already unpaid, gives the 29 rows waited for below.
        for (int i = 0; i < 7; i++) {
            placeOrders(address, 12001, 12901, 12201, 12301);
        }
        paying.onRefresh();
        waitForRows(list(paying), 25);
        // Row 24 is the last of the first 25; the test reads it and then expects the list to grow
        // to 29.
        row(list(paying), 24);
        waitForRows(list(paying), 29);
        // Row 28 is the oldest unpaid order, the one placed before the loop.
        assertTrue(visibleTexts(row(list(paying), 28)).contains("桌旗"));
    }

    @Test
    public void detailsOfEachState() throws Exception {
        login("13000060012", "secret1");
        int address = saveAddress("吴九", true);
        placeOrders(address, 11901);
        int paid = placeOrders(address, 12501).get(0);
        int done = placeOrders(address, 12801).get(0);
        backend.settleOrders(paid, done);
        backend.shipOrder(done, "ems", "EM1000060012");
        api("POST", "/api/v1/orders/" + done + "/accept", null);
        MainActivity main = openMain();
        openUserTab(main);
        click(main, R.id.ll_all_orders);
        AllOrdersActivity all = follow(main, AllOrdersActivity.class);
        waitForRows(list(all), 3);

        // Three orders, newest first: the accepted one at row 0, the paid one at row 1 and the
        // unpaid one at row 2. The unpaid details open through an item click on the inner list,
        // the others through a click on the line's container.
        ListView unpaidItems = (ListView) row(list(all), 2).findViewById(R.id.list_view);
        unpaidItems.performItemClick(unpaidItems.getChildAt(0), 0, 0);
        Activity details = follow(all, WaitingPayingOrdersDetailsActivity.class);
        waitForDetails(details, "待付款订单详情", "桌旗", "实付: 129.0");
        click(item(list(all), 1, 0).findViewById(R.id.ll_container));
        details = follow(all, WaitingForTheGoodsOrdersDetailsActivity.class);
        waitForDetails(details, "待收货订单详情", "手作马克杯", "待发货");
        click(item(list(all), 0, 0).findViewById(R.id.ll_container));
        details = follow(all, FinalizedOrdersDetailsActivity.class);
        waitForDetails(details, "已完成订单详情", "白瓷香薰炉", "待评价");
    }

    private static void waitForDetails(final Activity details, String... texts) {
        final List<String> expected = new ArrayList<>(Arrays.asList(texts));
        // Adds the receiver, address and phone lines that each details screen must show; they only
        // match the address saved in detailsOfEachState.
        expected.addAll(Arrays.asList("收货人: 吴九", "收货地址: 中国浙江省杭州市 西湖区文三路1号", "13900000000"));
        waitFor("details", () -> visibleTexts(details.getWindow().getDecorView()).containsAll(expected));
    }

    @Test
    public void payAgainForWaitingOrders() throws Exception {
        login("13000060013", "secret1");
        int address = saveAddress("郑十", true);
        placeOrders(address, 11901);
        placeOrders(address, 12501);
        MainActivity main = openMain();
        openUserTab(main);
        click(main, R.id.ll_waiting_paying);
        WaitingPayingOrdersActivity waiting = follow(main, WaitingPayingOrdersActivity.class);
        waitForRows(list(waiting), 2);
        click(waiting, R.id.btn_merge_to_pay);
        // With no row checked, merging refuses with a toast and opens nothing.
        assertEquals("请至少选择一件商品", lastToast());
        click(row(list(waiting), 0).findViewById(R.id.checkbox));
        click(row(list(waiting), 1).findViewById(R.id.checkbox));
        click(waiting, R.id.btn_merge_to_pay);
        PayAgainActivity payAgain = follow(waiting, PayAgainActivity.class);
        // 187.0 is the total of both orders. The 桌旗 order alone is 129.0 (see below), so the other
        // order is 58.0.
        assertTrue(screen(payAgain).containsAll(Arrays.asList("手作马克杯", "桌旗", "件数 (2)", "合计：¥187.0")));
        click(payAgain, R.id.btn_pay);
        choose("微信支付");
        pay(payAgain);
        PayResultActivity result = follow(payAgain, PayResultActivity.class);
        assertTrue(screen(result).containsAll(Arrays.asList("支付失败", "¥187.0")));
        // No paid flag was set for this payment, so the result screen reports failure and both
        // orders are still initialized.
        assertEquals(2, orders("initialized").size());

        // from the details of one order, paid this time
        click(main, R.id.ll_waiting_paying);
        waiting = follow(main, WaitingPayingOrdersActivity.class);
        waitForRows(list(waiting), 2);
        // Row 1 is the older order, placed with item 11901, whose details show 桌旗.
        ListView items = (ListView) row(list(waiting), 1).findViewById(R.id.list_view);
        items.performItemClick(items.getChildAt(0), 0, 0);
        final Activity details = follow(waiting, WaitingPayingOrdersDetailsActivity.class);
        waitFor("details", () -> screen(details).contains("桌旗"));
        click(details, R.id.btn_paying_now);
        payAgain = follow(details, PayAgainActivity.class);
        assertTrue(screen(payAgain).containsAll(Arrays.asList("件数 (1)", "合计：¥129.0")));
        // Set before pressing pay, so that this payment, unlike the first, is reported as paid.
        Pingpp.setNextPaymentPaid(true);
        click(payAgain, R.id.btn_pay);
        choose("支付宝");
        pay(payAgain);
        result = follow(payAgain, PayResultActivity.class);
        assertTrue(screen(result).contains("支付成功"));
        JsonArray paid = orders("paid");
        assertEquals(1, paid.size());
        assertEquals("桌旗", paid.get(0).getAsJsonObject().getAsJsonArray("order_items").get(0).getAsJsonObject().get("product_title").getAsString());
    }

    @Test
    public void logisticsOfShippedOrderAndConfirmingReceipt() throws Exception {
        login("13000060014", "secret1");
        int address = saveAddress("钱一", true);
        int notShipped = placeOrders(address, 12501).get(0);
        int shipped = placeOrders(address, 13001).get(0);
        // Both orders are paid but only one is shipped; the shipped one is newer and so sits at
        // row 0, and it carries two tracking events.
        backend.settleOrders(notShipped, shipped);
        backend.shipOrder(shipped, "shunfeng", "SF2000060014", "商品已出库", "快递员已揽件");
        MainActivity main = openMain();
        openUserTab(main);
        click(main, R.id.ll_waiting_for_goods);
        WaitingForTheGoodsOrdersActivity goods = follow(main, WaitingForTheGoodsOrdersActivity.class);
        waitForRows(list(goods), 2);
        // an order not yet shipped offers neither logistics nor receipt
        assertEquals(View.GONE, item(list(goods), 1, 0).findViewById(R.id.ll_btn_container).getVisibility());
        assertTrue(visibleTexts(item(list(goods), 1, 0)).contains("待发货"));

        click(item(list(goods), 0, 0).findViewById(R.id.btn_check_the_mail));
        final LogisticsInfoActivity logistics = follow(goods, LogisticsInfoActivity.class);
        waitFor("tracking", () -> screen(logistics).contains("快递员已揽件"));
        // The shipped order is the only one in the delivered state, so get(0) is its number.
        String orderNo = orders("delivered").get(0).getAsJsonObject().get("order_no").getAsString();
        assertTrue(screen(logistics).containsAll(Arrays.asList("顺丰速运", "SF2000060014", orderNo, "商品已出库")));

        click(item(list(goods), 0, 0).findViewById(R.id.btn_confirm_the_goods));
        choose("确认");
        CheckoutTest.waitForToast("确认收货成功");
        // After confirming, the shipped order leaves this list and only the unshipped one remains;
        // the backend then lists it as finalized and keeps the other as paid.
        waitForRows(list(goods), 1);
        assertEquals(orderNo, orders("finalized").get(0).getAsJsonObject().get("order_no").getAsString());
        assertEquals(1, orders("paid").size());
    }

    @Test
    public void evaluateProductsOfFinalizedOrder() throws Exception {
        login("13000060015", "secret1");
        int address = saveAddress("孙二", true);
        int done = placeOrders(address, 12801, 12701).get(0);
        backend.settleOrders(done);
        backend.shipOrder(done, "zhongtong", "ZT1000060015");
        api("POST", "/api/v1/orders/" + done + "/accept", null);
        MainActivity main = openMain();
        openUserTab(main);
        click(main, R.id.ll_finalized);
        FinalizedOrdersActivity finalized = follow(main, FinalizedOrdersActivity.class);
        waitForRows(list(finalized), 1);
        click(item(list(finalized), 0, 0).findViewById(R.id.btn_go_to_comment));
        final EvaluateProductsActivity evaluate = follow(finalized, EvaluateProductsActivity.class);
        assertTrue(screen(evaluate).contains("白瓷香薰炉"));
        click(evaluate, R.id.btn_submit);
        // An empty review is refused with a toast before anything is sent.
        assertEquals("评价内容不能为空", lastToast());
        // Only the craft rating is changed, to 3. The material rating the test never touches is
        // expected to be saved as 5.
        click(evaluate, R.id.checkbox_craft);
        ((SeekBar) evaluate.findViewById(R.id.seek_bar)).setProgress(3);
        assertEquals("3", text(evaluate, R.id.tv_num_craft));
        CheckoutTest.type(evaluate, R.id.et_content, "做工精细");
        click(evaluate, R.id.btn_submit);
        // The review screen finishes itself once the submit succeeds, so isFinishing marks the end
        // of the request.
        waitFor("submitted", () -> evaluate.isFinishing());
        assertEquals("评价成功", lastToast());

        finalized.onRefresh();
        waitFor("evaluated", () -> visibleTexts(item(list(finalized), 0, 0)).contains("做工精细"));
        assertTrue(visibleTexts(item(list(finalized), 0, 0)).contains("已完成"));
        // Only the first product line was reviewed, so the second still offers its review button.
        assertTrue(visibleTexts(item(list(finalized), 0, 1)).containsAll(Arrays.asList("待评价", "去评价")));
        JsonObject review = api("GET", "/api/v1/orders/" + done, null).getAsJsonObject("order")
                .getAsJsonArray("order_items").get(0).getAsJsonObject().getAsJsonObject("product_comment");
        assertEquals("3", review.get("craft_rating").getAsString());
        assertEquals("5", review.get("material_rating").getAsString());
    }
}
