/*
 * Pairs a contract id and name with a list of WorkListVO items, all set at construction and
 * replaceable later through setters.
 */
package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.WorkListVO;

import java.util.List;

public class ContractListItemDao {
    private String mContractId;
    private String mContractName;
    private List<WorkListVO> mWorkListVOs;

    public ContractListItemDao(String mContractId, String mContractName, List<WorkListVO> mWorkListVOs) {
        this.mContractId = mContractId;
        this.mContractName = mContractName;
        // The list is kept by reference, so later changes the caller makes to it show through
        // getmWorkListVOs, and null is stored as given.
        this.mWorkListVOs = mWorkListVOs;
    }

    public String getmContractId() {
        return mContractId;
    }

    public void setmContractId(String mContractId) {
        this.mContractId = mContractId;
    }

    public String getmContractName() {return mContractName;}

    public void setmContractName(String mContractName) {this.mContractName = mContractName;}

    public List<WorkListVO> getmWorkListVOs() {
        return mWorkListVOs;
    }

    public void setmWorkListVOs(List<WorkListVO> mWorkListVOs) {
        this.mWorkListVOs = mWorkListVOs;
    }
}
