/*
 * Covers the uums client's property-service calls: the year's bills with their details and
 * ordering, repair tickets and complaints. Each test makes its user the owner of a room in area
 * A001 and then follows one item through its changes. After each change it reads the item back, so
 * the test checks the state the store keeps and not only the call's answer. The complaint test
 * first tries without a room.
 */
package com.ralmenix.smartcommunity.uums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralmenix.smartcommunity.BackendTestSupport;
import com.ralmenix.smartcommunity.model.bean.AddComplaintBillBean;
import com.ralmenix.smartcommunity.model.bean.AddRepairBillBean;
import com.ralmenix.smartcommunity.model.bean.FeeBean;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.pay.model.PayStatusBean;
import com.ralmenix.smartcommunity.uums.response.CreateBillOrderRespones;
import com.ralmenix.smartcommunity.uums.response.QueryAllFeeByYearUnit;
import com.ralmenix.smartcommunity.uums.response.QueryComplaintBillsUnit;
import com.ralmenix.smartcommunity.uums.response.QueryComplaintsInfoUnit;
import com.ralmenix.smartcommunity.uums.response.QueryPropertyFeeDetailUnit;
import com.ralmenix.smartcommunity.uums.response.QueryPropertyServices;
import com.ralmenix.smartcommunity.uums.response.QueryRepairBillsInfoUnit;
import com.ralmenix.smartcommunity.uums.response.QueryRepairsBillsUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UumsPropertyTest extends BackendTestSupport {

    @Test
    public void billsOfTheYearHaveDetailsAndStayUnpaidAfterOrdering() throws Exception {
        ownerOfRoom("13933330101", "A001");
        // The year comes from the clock, so the query asks for the year the test runs in.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        QueryAllFeeByYearUnit fees = await(uums.queryALLFeeByYear(year));
        assertEquals("0", fees.getCode());
        List<FeeBean> property = fees.getFeeCategory().getPropertyManageFee();
        // Twelve property-management bills and twelve water bills are expected for that year.
        assertEquals(12, property.size());
        assertEquals(12, fees.getFeeCategory().getWaterFee().size());
        // The first bill starts with payState 1, and the test's last check expects that value
        // unchanged after an order is made.
        assertEquals(1, property.get(0).getPayState());

        QueryPropertyFeeDetailUnit detail = await(uums.queryPropertyFeeDetail("13933330101", property.get(0).getId()));
        // Details link bills by id: the first bill's next id is the second bill's id, and its last
        // id is empty because no bill comes before it.
        assertEquals(property.get(1).getId(), detail.getDetail().getNextId());
        assertEquals("", detail.getDetail().getLastId());

        // Making an order does not pay the bill: the status query below answers NOTPAY and the
        // bill keeps its payState.
        CreateBillOrderRespones order = await(uums.createBillOrder(property.get(0).getId(), ""));
        assertTrue(order.ok());
        PayStatusBean status = await(uums.getAliPayOrderStatus("1", "3"));
        assertEquals("NOTPAY", status.getObj().getTrade_state());
        assertEquals(1, await(uums.queryALLFeeByYear(year)).getFeeCategory().getPropertyManageFee().get(0).getPayState());
    }

    @Test
    public void repairTicketIsAddedReadBackAndCancelled() throws Exception {
        String serial = ownerOfRoom("13933330102", "A001");
        QueryPropertyServices services = await(uums.queryPropertyServices());
        // The id of the first free service is passed to the repair bill as its service.
        String free = services.getFreeServiceList().get(0).getId();
        // The serial from ownerOfRoom ties the ticket to the owner's room; the file list is empty,
        // so nothing is attached.
        AddRepairBillBean added = await(uums.addRepairsBill("9栋", "业主", "13933330102", serial, "楼道灯不亮",
                new ArrayList<FileListUnit>(), "翠苑物业", "0", "0", free, "公共设施报修", "2030-01-01"));
        assertEquals("0", added.getCode());

        // With empty filters the list holds only the ticket just added, and its id equals the one
        // the add call returned.
        QueryRepairsBillsUnit list = await(uums.queryRepairsBills(10, 1, "", "", ""));
        assertEquals(1, list.getTotalCount());
        assertEquals(added.getBillsId(), list.getList().get(0).getId());

        QueryRepairBillsInfoUnit info = await(uums.queryRepairBillsInfo(added.getBillsId()));
        assertEquals("楼道灯不亮", info.getDetail().getServiceRemark());
        // A new ticket reads back with currentState 1.
        assertEquals(1, info.getDetail().getCurrentState());

        // Cancelling answers 0 and moves the ticket to state 6; a second cancel of the same ticket
        // answers 1.
        assertEquals(0, await(uums.cancelRepairBill(added.getBillsId())).getCodeInt());
        assertEquals(6, await(uums.queryRepairBillsInfo(added.getBillsId())).getDetail().getCurrentState());
        assertEquals(1, await(uums.cancelRepairBill(added.getBillsId())).getCodeInt());
    }

    @Test
    public void complaintIsFiledListedAndEvaluated() throws Exception {
        // This user has no room, and a complaint from them answers code 1.
        login("13933330199");
        assertEquals(1, await(uums.addComplaintBill("没有房屋", new ArrayList<FileListUnit>())).getCodeInt());

        ownerOfRoom("13933330103", "A001");
        // After the user becomes the owner of a room, the same call answers 0.
        AddComplaintBillBean added = await(uums.addComplaintBill("夜间施工噪音", new ArrayList<FileListUnit>()));
        assertEquals(0, added.getCodeInt());
        QueryComplaintBillsUnit list = await(uums.queryComplaintBills(10, 1, "", "", "", "", ""));
        assertEquals(1, list.getTotalCount());
        String id = list.getList().get(0).getId();
        QueryComplaintsInfoUnit info = await(uums.queryComplaintBillsInfo(id));
        // The complaint text comes back as the first entry of the complaint's contents.
        assertEquals("夜间施工噪音", info.getDetail().getComplaint().getContents().get(0));
        // A rating of 2 with a remark reads back as satisfaction "满意".
        assertEquals("满意", await(uums.evaluateComplaintBill(id, 2, "处理及时")).getSatisfaction());
        // After the evaluation, filtering with "0" as the last argument finds no complaint.
        assertFalse(await(uums.queryComplaintBills(10, 1, "", "", "", "", "0")).getTotalCount() > 0);
    }
}
