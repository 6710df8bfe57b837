/*
 * Bolts continuation that hands the list from a GetAllCommunitysRsp to
 * FindCircleFragment.onCommunitiesLoaded. A null response skips the call, but a null list inside a
 * non-null response is still passed on. It returns null, so the next task in the chain carries no
 * value.
 */
package com.ralmenix.smartcommunity.ui.message;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.AllCommunitysModel;
import com.ralmenix.smartcommunity.uums.response.GetAllCommunitysRsp;

import java.util.List;

/**
 * @Description: 加载全部社区
 */
class FindCircleCommunityListContinuation implements Continuation<GetAllCommunitysRsp, Void> {
    
    final FindCircleFragment fragment;

    FindCircleCommunityListContinuation(FindCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void then(Task<GetAllCommunitysRsp> task) throws Exception {
        GetAllCommunitysRsp rsp = task.getResult();
        if (rsp != null) {
            List<AllCommunitysModel> list = rsp.getList();
            fragment.onCommunitiesLoaded(list);
        }
        return null;
    }
}
