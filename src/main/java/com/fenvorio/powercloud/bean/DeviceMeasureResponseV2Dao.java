/*
 * Models a measurement response: an int status and text plus a data object holding alarm and fault
 * lists, running data, and an object of three DataUnitVO lists with a string name list. Both
 * nested classes are non-static, so a DeviceMeasureV2Dao needs an outer response to be created and
 * a DataUnitMapDao needs a DeviceMeasureV2Dao; no constructors are declared, so all fields start
 * null and status starts at 0.
 */
package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.DataUnitVO;
import com.fenvorio.powercloud.bean.vo.FaultUnitVO;

import java.util.List;

public class DeviceMeasureResponseV2Dao {
    private int status;

    private String statusText;

    private DeviceMeasureV2Dao data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public DeviceMeasureV2Dao getData() {
        return data;
    }

    public void setData(DeviceMeasureV2Dao data) {
        this.data = data;
    }

    public class DeviceMeasureV2Dao{
        /**
         * Alarms and faults share the FaultUnitVO element type and differ only by which list holds
         * them.
         */
        private List<FaultUnitVO> alarmList;

        private List<FaultUnitVO> faultList;

        private List<DataUnitVO> runingData;

        /**
         * Despite the name, this is an object with fixed fields rather than a java.util.Map.
         */
        private DataUnitMapDao dataUnitMap;

        public List<DataUnitVO> getRuningData() {
            return runingData;
        }

        public void setRuningData(List<DataUnitVO> runingData) {
            this.runingData = runingData;
        }

        public DataUnitMapDao getDataUnitMap() {
            return dataUnitMap;
        }

        public void setDataUnitMap(DataUnitMapDao dataUnitMap) {
            this.dataUnitMap = dataUnitMap;
        }

        public List<FaultUnitVO> getFaultList() {
            return faultList;
        }

        public void setFaultList(List<FaultUnitVO> faultList) {
            this.faultList = faultList;
        }

        public List<FaultUnitVO> getAlarmList() {
            return alarmList;
        }

        public void setAlarmList(List<FaultUnitVO> alarmList) {
            this.alarmList = alarmList;
        }

        /**
         * Nothing ties the name list to the three DataUnitVO lists: their lengths and order are
         * not checked against each other, and any of them may be null.
         */
        public class DataUnitMapDao{
            private List<DataUnitVO> dcvC;

            private List<DataUnitVO> dcvA;

            private List<DataUnitVO> dcvB;

            private List<String> name;

            public List<String> getName() {
                return name;
            }

            public void setName(List<String> name) {
                this.name = name;
            }

            public List<DataUnitVO> getDcvC() {
                return dcvC;
            }

            public void setDcvC(List<DataUnitVO> dcvC) {
                this.dcvC = dcvC;
            }

            public List<DataUnitVO> getDcvA() {
                return dcvA;
            }

            public void setDcvA(List<DataUnitVO> dcvA) {
                this.dcvA = dcvA;
            }

            public List<DataUnitVO> getDcvB() {
                return dcvB;
            }

            public void setDcvB(List<DataUnitVO> dcvB) {
                this.dcvB = dcvB;
            }
        }
    }
}
