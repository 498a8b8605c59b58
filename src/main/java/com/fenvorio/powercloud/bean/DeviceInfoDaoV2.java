/*
 * Gathers what is kept for one device into a single object: basic details, working data, life
 * records, a contract, alarm, fault and maintenance lists, unit bodies, run-time figures, a
 * quality-trace count, one work list and two time series. No constructor is declared, so every
 * reference field starts null and the numbers start at 0 until setters are called; getters return
 * the stored objects themselves rather than copies, so callers cannot assume an empty list where
 * nothing was set.
 */
package com.fenvorio.powercloud.bean;

import com.fenvorio.powercloud.bean.vo.AlarmVO;
import com.fenvorio.powercloud.bean.vo.ContractVO;
import com.fenvorio.powercloud.bean.vo.DataUnitVO;
import com.fenvorio.powercloud.bean.vo.DeviceBasicVO;
import com.fenvorio.powercloud.bean.vo.DeviceLifeVO;
import com.fenvorio.powercloud.bean.vo.FaultVO;
import com.fenvorio.powercloud.bean.vo.MaintainVO;
import com.fenvorio.powercloud.bean.vo.TimeVO;
import com.fenvorio.powercloud.bean.vo.UnitBodyVO;
import com.fenvorio.powercloud.bean.vo.WorkListVO;

import java.util.List;

public class DeviceInfoDaoV2 {
    private DeviceBasicVO deviceBasicVO;
    private List<DataUnitVO> dataUnits;//工作数据列表
    private List<DeviceLifeVO> deviceLifeVOS;
    /**
     * Only one contract is held per device here, unlike the list-valued fields around it.
     */
    private ContractVO contractVO;
    private List<AlarmVO> alarmVOS;//告警列表
    private List<FaultVO> faultVOS;//故障列表
    private List<MaintainVO> maintainVOS;
    private List<UnitBodyVO> unitBodyVOS;
    /**
     * Both time values are plain longs with no unit fixed by this class, so whoever sets them and
     * whoever reads them must agree on what they measure.
     */
    private long startRunningTime;//开始运行时间
    private long runTime;//运行总时间
    /**
     * Plain int count left at 0 when never set, so 0 cannot tell an unset value from a real zero.
     */
    private int qualityTraceCount;//质量追根
    /**
     * A single WorkListVO, where ContractListItemDao keeps a list of them.
     */
    private WorkListVO workListVO;
    private List<TimeVO> runTimeList;//运行总时
    /**
     * Shares the TimeVO element type with runTimeList; the two series are independent lists and
     * nothing here keeps their lengths or times aligned.
     */
    private List<TimeVO> powerList;

    public WorkListVO getWorkListVO() {
        return workListVO;
    }

    public void setWorkListVO(WorkListVO workListVO) {
        this.workListVO = workListVO;
    }

    public List<TimeVO> getPowerList() {
        return powerList;
    }

    public void setPowerList(List<TimeVO> powerList) {
        this.powerList = powerList;
    }

    public List<TimeVO> getRunTimeList() {
        return runTimeList;
    }

    public void setRunTimeList(List<TimeVO> runTimeList) {
        this.runTimeList = runTimeList;
    }

    public int getQualityTraceCount() {
        return qualityTraceCount;
    }

    public void setQualityTraceCount(int qualityTraceCount) {
        this.qualityTraceCount = qualityTraceCount;
    }

    public long getRunTime() {
        return runTime;
    }

    public void setRunTime(long runTime) {
        this.runTime = runTime;
    }

    public long getStartRunningTime() {
        return startRunningTime;
    }

    public void setStartRunningTime(long startRunningTime) {
        this.startRunningTime = startRunningTime;
    }

    public List<UnitBodyVO> getUnitBodyVOS() {
        return unitBodyVOS;
    }

    public void setUnitBodyVOS(List<UnitBodyVO> unitBodyVOS) {
        this.unitBodyVOS = unitBodyVOS;
    }

    public DeviceBasicVO getDeviceBasicVO() {
        return deviceBasicVO;
    }

    public void setDeviceBasicVO(DeviceBasicVO deviceBasicVO) {
        this.deviceBasicVO = deviceBasicVO;
    }

    public List<DataUnitVO> getDataUnits() {
        return dataUnits;
    }

    public void setDataUnits(List<DataUnitVO> dataUnits) {
        this.dataUnits = dataUnits;
    }

    public List<DeviceLifeVO> getDeviceLifeVOS() {
        return deviceLifeVOS;
    }

    public void setDeviceLifeVOS(List<DeviceLifeVO> deviceLifeVOS) {
        this.deviceLifeVOS = deviceLifeVOS;
    }

    public ContractVO getContractVO() {
        return contractVO;
    }

    public void setContractVO(ContractVO contractVO) {
        this.contractVO = contractVO;
    }

    public List<AlarmVO> getAlarmVOS() {
        return alarmVOS;
    }

    public void setAlarmVOS(List<AlarmVO> alarmVOS) {
        this.alarmVOS = alarmVOS;
    }

    public List<FaultVO> getFaultVOS() {
        return faultVOS;
    }

    public void setFaultVOS(List<FaultVO> faultVOS) {
        this.faultVOS = faultVOS;
    }

    public List<MaintainVO> getMaintainVOS() {
        return maintainVOS;
    }

    public void setMaintainVOS(List<MaintainVO> maintainVOS) {
        this.maintainVOS = maintainVOS;
    }
}
