/*
 * Mutable holder for one counter's data, with boxed Long values and String times, each reached
 * through a plain getter and setter that does no checking. It is the element type of the Gson type
 * token for ArrayList<CounterModel> in the sessions package.
 */
package com.meldalio.counter.models;

public class CounterModel {
    /**
     * Fields are boxed Longs, so setters accept null and getters can return it, even though the
     * constructor leaves none null.
     */
    private Long id;
    private String name;
    private Long valueStart;
    private Long valueCurrent;
    private Long valuePrevious;
    private Long valueMaxTarget;
    private Long valueMax;
    private Long valueMin;
    private Long valueIncrement;
    /**
     * Times are plain strings; no format is enforced here, and each starts as an empty string.
     */
    private String timeCreate;
    private String timePrevious;
    private String timeMaxValue;
    private String timeMinValue;

    /**
     * Every field gets a non-null starting value, so a new counter can be read without null checks
     * until a setter stores null.
     */
    public CounterModel() {
        this.id = 0L;
        this.name = "";
        this.valueStart = 0L;
        this.valueCurrent = 0L;
        this.valuePrevious = 0L;
        // valueMaxTarget starts at -1, while the other value fields start at 0.
        this.valueMaxTarget = -1L;
        this.valueMax = 0L;
        this.valueMin = 0L;
        // The increment starts at 1, not 0.
        this.valueIncrement = 1L;
        this.timeCreate = "";
        this.timePrevious = "";
        this.timeMaxValue = "";
        this.timeMinValue = "";
    }

    public final Long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getTimeCreate() {
        return timeCreate;
    }

    public final String getTimeMaxValue() {
        return timeMaxValue;
    }

    public final String getTimeMinValue() {
        return timeMinValue;
    }

    public final String getTimePrevious() {
        return timePrevious;
    }

    public final Long getValueCurrent() {
        return valueCurrent;
    }

    public final Long getValueIncrement() {
        return valueIncrement;
    }

    public final Long getValueMax() {
        return valueMax;
    }

    public final Long getValueMaxTarget() {
        return valueMaxTarget;
    }

    public final Long getValueMin() {
        return valueMin;
    }

    public final Long getValuePrevious() {
        return valuePrevious;
    }

    public final Long getValueStart() {
        return valueStart;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTimeCreate(String timeCreate) {
        this.timeCreate = timeCreate;
    }

    public final void setTimeMaxValue(String timeMaxValue) {
        this.timeMaxValue = timeMaxValue;
    }

    public final void setTimeMinValue(String timeMinValue) {
        this.timeMinValue = timeMinValue;
    }

    public final void setTimePrevious(String timePrevious) {
        this.timePrevious = timePrevious;
    }

    public final void setValueCurrent(Long valueCurrent) {
        this.valueCurrent = valueCurrent;
    }

    public final void setValueIncrement(Long valueIncrement) {
        this.valueIncrement = valueIncrement;
    }

    public final void setValueMax(Long valueMax) {
        this.valueMax = valueMax;
    }

    public final void setValueMaxTarget(Long valueMaxTarget) {
        this.valueMaxTarget = valueMaxTarget;
    }

    public final void setValueMin(Long valueMin) {
        this.valueMin = valueMin;
    }

    public final void setValuePrevious(Long valuePrevious) {
        this.valuePrevious = valuePrevious;
    }

    public final void setValueStart(Long valueStart) {
        this.valueStart = valueStart;
    }
}
