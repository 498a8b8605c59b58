package com.fenvorio.powercloud.bean;

/**
 * One device control parameter: its function name and current value.
 */
public class FunctionDao {
    private String functionName;//功能名称
    private float value;//参数值

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
