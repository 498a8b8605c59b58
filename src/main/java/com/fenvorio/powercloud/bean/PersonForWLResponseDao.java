package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.UserInfoVO;

import java.util.List;

/**
 * Response holding a page of staff to pick for a work order, wrapped twice: data.data.
 */
public class PersonForWLResponseDao {
    private PersonListDao data;

    public PersonListDao getData() {
        return data;
    }

    public void setData(PersonListDao data) {
        this.data = data;
    }

    /**
     * The inner wrapper holding the staff list.
     */
    public static class PersonListDao {
        private List<UserInfoVO> data;

        public List<UserInfoVO> getData() {
            return data;
        }

        public void setData(List<UserInfoVO> data) {
            this.data = data;
        }
    }
}
