/*
 * Carries the results of a vehicle check for one order as forty-nine string fields. When
 * initSignParamsMap runs, it copies every one of them into the given map under a key equal to the
 * field name, then replaces the "timeline" entry with the current time in seconds. Callers fill
 * the fields through the setters first; the getters hand the same references back and play no part
 * in building the map. No value is parsed, trimmed or checked, so whatever text a setter receives
 * is what goes out.
 */
package com.norvinix.carmaster.model.api.params;

import com.norvinix.carmaster.model.api.params.base.BaseRequestParams;

import java.util.Map;

/**
 * 车辆检测信息
 */
public class OperateInfoParams extends BaseRequestParams {

    /**
     * order_id and user_id tie the check to an order and a user; like every field here they have
     * no default and are put into the map even when never set.
     */
    private String order_id;
    private String user_id;
    private String reception;
    private String operater;
    private String kilo;
    private String current_testing_value;
    private String current_rating_value;
    /**
     * The single-value checks from battery through gear_box_oil_leakage each map to one key of the
     * same name; none has a default or a value derived from another field.
     */
    private String battery;
    private String oil_freezing;
    private String brake_liquid;
    private String ac_temperature;
    private String ac_odor;
    private String ac_filter;
    private String air_filter;
    private String belt;
    private String sparking;
    private String throttle;
    private String lamp;
    private String wiper;
    private String appearance;
    private String chassis;
    private String speaker;
    /**
     * fault_code is held and sent as one opaque string, with no splitting or validation in this
     * class.
     */
    private String fault_code;
    private String atftp;
    private String spare_tire;
    private String engine_oil_leakage;
    private String gear_box_oil_leakage;
    /**
     * last_oil_date is a plain string, not a date type, so its format is whatever the caller
     * passes; this class never parses it.
     */
    private String last_oil_date;
    /**
     * The tire_birth, tire_pressure, tire_tread, brake_pad and brake_disc groups each have four
     * fields with the suffixes lf, rf, lb and rb, and the suffix is part of the map key, so
     * tire_tread_lb goes out under "tire_tread_lb".
     */
    private String tire_birth_lf;
    private String tire_birth_rf;
    private String tire_birth_lb;
    private String tire_birth_rb;
    private String tire_pressure_lf;
    private String tire_pressure_rf;
    private String tire_pressure_lb;
    private String tire_pressure_rb;
    private String tire_tread_lf;
    private String tire_tread_rf;
    private String tire_tread_lb;
    private String tire_tread_rb;
    private String brake_pad_lf;
    private String brake_pad_rf;
    private String brake_pad_lb;
    private String brake_pad_rb;
    private String brake_disc_lf;
    private String brake_disc_rf;
    private String brake_disc_lb;
    private String brake_disc_rb;
    /**
     * remark is put like every other field, even when null or empty, whereas
     * PlaceCosmeticOrderParams leaves an empty remark out.
     */
    private String remark;

    /**
     * Only forwards requestApi to BaseRequestParams; any field not set before initSignParamsMap
     * runs is put as null.
     */
    public OperateInfoParams(String requestApi) {
        super(requestApi);
    }

    /**
     * Fills the map passed in with all forty-nine check values in declaration order and ends with
     * the timestamp. It reads the fields as they are at the moment it runs, so a setter called
     * afterwards does not change a map that was already filled. Entries already under the same
     * keys are replaced by put.
     */
    @Override
    protected void initSignParamsMap(Map<String, String> signParamsMap) {
        signParamsMap.put("order_id",order_id);
        signParamsMap.put("user_id",user_id);
        signParamsMap.put("reception",reception);
        signParamsMap.put("operater",operater);
        // kilo is put as the raw string; nothing converts it to a number, so "12,000" and "12000"
        // reach the map as different values.
        signParamsMap.put("kilo",kilo);
        signParamsMap.put("current_testing_value",current_testing_value);
        signParamsMap.put("current_rating_value",current_rating_value);
        signParamsMap.put("battery",battery);
        signParamsMap.put("oil_freezing",oil_freezing);
        signParamsMap.put("brake_liquid",brake_liquid);
        signParamsMap.put("ac_temperature",ac_temperature);
        signParamsMap.put("ac_odor",ac_odor);
        signParamsMap.put("ac_filter", ac_filter);
        signParamsMap.put("air_filter",air_filter);
        signParamsMap.put("belt",belt);
        signParamsMap.put("sparking",sparking);
        signParamsMap.put("throttle",throttle);
        signParamsMap.put("lamp",lamp);
        signParamsMap.put("wiper",wiper);
        signParamsMap.put("appearance",appearance);
        signParamsMap.put("chassis",chassis);
        signParamsMap.put("speaker",speaker);
        signParamsMap.put("fault_code",fault_code);
        signParamsMap.put("atftp",atftp);
        signParamsMap.put("spare_tire",spare_tire);
        signParamsMap.put("engine_oil_leakage",engine_oil_leakage);
        signParamsMap.put("gear_box_oil_leakage",gear_box_oil_leakage);
        signParamsMap.put("last_oil_date",last_oil_date);
        signParamsMap.put("tire_birth_lf",tire_birth_lf);
        signParamsMap.put("tire_birth_rf",tire_birth_rf);
        signParamsMap.put("tire_birth_lb",tire_birth_lb);
        signParamsMap.put("tire_birth_rb",tire_birth_rb);
        // The four-wheel groups are written lf, rf, lb, rb within each group, tire_birth first and
        // brake_disc last, matching the field order.
        signParamsMap.put("tire_pressure_lf",tire_pressure_lf);
        signParamsMap.put("tire_pressure_rf",tire_pressure_rf);
        signParamsMap.put("tire_pressure_lb",tire_pressure_lb);
        signParamsMap.put("tire_pressure_rb",tire_pressure_rb);
        signParamsMap.put("tire_tread_lf",tire_tread_lf);
        signParamsMap.put("tire_tread_rf",tire_tread_rf);
        signParamsMap.put("tire_tread_lb",tire_tread_lb);
        signParamsMap.put("tire_tread_rb",tire_tread_rb);
        signParamsMap.put("brake_pad_lf",brake_pad_lf);
        signParamsMap.put("brake_pad_rf",brake_pad_rf);
        signParamsMap.put("brake_pad_lb",brake_pad_lb);
        signParamsMap.put("brake_pad_rb",brake_pad_rb);
        signParamsMap.put("brake_disc_lf",brake_disc_lf);
        signParamsMap.put("brake_disc_rf",brake_disc_rf);
        signParamsMap.put("brake_disc_lb",brake_disc_lb);
        signParamsMap.put("brake_disc_rb",brake_disc_rb);
        signParamsMap.put("remark",remark);

        // Drops any "timeline" entry already present so that the value written on the next line is
        // the only one for that key.
        signParamsMap.remove("timeline");
        // Whole seconds since the Unix epoch: integer division truncates, so 1,234,567 ms becomes
        // "1234" and the milliseconds are lost. The clock is read on each run, so two runs a
        // second apart produce different values.
        signParamsMap.put("timeline",String.valueOf(System.currentTimeMillis() / 1000));
    }

    /**
     * Getters return the stored reference unchanged, null when the matching setter was never
     * called; initSignParamsMap reads the fields directly rather than through them.
     */
    public String getOrder_id() {
        return order_id;
    }

    /**
     * Setters store the argument as given, with no trimming or null check; calling one again
     * overwrites the earlier value.
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getReception() {
        return reception;
    }

    public void setReception(String reception) {
        this.reception = reception;
    }

    public String getOperater() {
        return operater;
    }

    public void setOperater(String operater) {
        this.operater = operater;
    }

    public String getKilo() {
        return kilo;
    }

    public void setKilo(String kilo) {
        this.kilo = kilo;
    }

    public String getCurrent_testing_value() {
        return current_testing_value;
    }

    public void setCurrent_testing_value(String current_testing_value) {
        this.current_testing_value = current_testing_value;
    }

    public String getCurrent_rating_value() {
        return current_rating_value;
    }

    public void setCurrent_rating_value(String current_rating_value) {
        this.current_rating_value = current_rating_value;
    }

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public String getOil_freezing() {
        return oil_freezing;
    }

    public void setOil_freezing(String oil_freezing) {
        this.oil_freezing = oil_freezing;
    }

    public String getBrake_liquid() {
        return brake_liquid;
    }

    public void setBrake_liquid(String brake_liquid) {
        this.brake_liquid = brake_liquid;
    }

    public String getAc_temperature() {
        return ac_temperature;
    }

    public void setAc_temperature(String ac_temperature) {
        this.ac_temperature = ac_temperature;
    }

    public String getAc_odor() {
        return ac_odor;
    }

    public void setAc_odor(String ac_odor) {
        this.ac_odor = ac_odor;
    }

    public String getAc_filter() {
        return ac_filter;
    }

    public void setAc_filter(String ac_filter) {
        this.ac_filter = ac_filter;
    }

    public String getAir_filter() {
        return air_filter;
    }

    public void setAir_filter(String air_filter) {
        this.air_filter = air_filter;
    }

    public String getBelt() {
        return belt;
    }

    public void setBelt(String belt) {
        this.belt = belt;
    }

    public String getSparking() {
        return sparking;
    }

    public void setSparking(String sparking) {
        this.sparking = sparking;
    }

    public String getThrottle() {
        return throttle;
    }

    public void setThrottle(String throttle) {
        this.throttle = throttle;
    }

    public String getLamp() {
        return lamp;
    }

    public void setLamp(String lamp) {
        this.lamp = lamp;
    }

    public String getWiper() {
        return wiper;
    }

    public void setWiper(String wiper) {
        this.wiper = wiper;
    }

    public String getAppearance() {
        return appearance;
    }

    public void setAppearance(String appearance) {
        this.appearance = appearance;
    }

    public String getChassis() {
        return chassis;
    }

    public void setChassis(String chassis) {
        this.chassis = chassis;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getFault_code() {
        return fault_code;
    }

    public void setFault_code(String fault_code) {
        this.fault_code = fault_code;
    }

    public String getAtftp() {
        return atftp;
    }

    public void setAtftp(String atftp) {
        this.atftp = atftp;
    }

    public String getSpare_tire() {
        return spare_tire;
    }

    public void setSpare_tire(String spare_tire) {
        this.spare_tire = spare_tire;
    }

    public String getEngine_oil_leakage() {
        return engine_oil_leakage;
    }

    public void setEngine_oil_leakage(String engine_oil_leakage) {
        this.engine_oil_leakage = engine_oil_leakage;
    }

    public String getGear_box_oil_leakage() {
        return gear_box_oil_leakage;
    }

    public void setGear_box_oil_leakage(String gear_box_oil_leakage) {
        this.gear_box_oil_leakage = gear_box_oil_leakage;
    }

    public String getLast_oil_date() {
        return last_oil_date;
    }

    public void setLast_oil_date(String last_oil_date) {
        this.last_oil_date = last_oil_date;
    }

    /**
     * The per-wheel accessors from here to getBrake_disc_rb follow one pattern: twenty independent
     * fields with no shared array, so changing one wheel's value touches only its own field.
     */
    public String getTire_birth_lf() {
        return tire_birth_lf;
    }

    public void setTire_birth_lf(String tire_birth_lf) {
        this.tire_birth_lf = tire_birth_lf;
    }

    public String getTire_birth_rf() {
        return tire_birth_rf;
    }

    public void setTire_birth_rf(String tire_birth_rf) {
        this.tire_birth_rf = tire_birth_rf;
    }

    public String getTire_birth_lb() {
        return tire_birth_lb;
    }

    public void setTire_birth_lb(String tire_birth_lb) {
        this.tire_birth_lb = tire_birth_lb;
    }

    public String getTire_birth_rb() {
        return tire_birth_rb;
    }

    public void setTire_birth_rb(String tire_birth_rb) {
        this.tire_birth_rb = tire_birth_rb;
    }

    public String getTire_pressure_lf() {
        return tire_pressure_lf;
    }

    public void setTire_pressure_lf(String tire_pressure_lf) {
        this.tire_pressure_lf = tire_pressure_lf;
    }

    public String getTire_pressure_rf() {
        return tire_pressure_rf;
    }

    public void setTire_pressure_rf(String tire_pressure_rf) {
        this.tire_pressure_rf = tire_pressure_rf;
    }

    public String getTire_pressure_lb() {
        return tire_pressure_lb;
    }

    public void setTire_pressure_lb(String tire_pressure_lb) {
        this.tire_pressure_lb = tire_pressure_lb;
    }

    public String getTire_pressure_rb() {
        return tire_pressure_rb;
    }

    public void setTire_pressure_rb(String tire_pressure_rb) {
        this.tire_pressure_rb = tire_pressure_rb;
    }

    public String getTire_tread_lf() {
        return tire_tread_lf;
    }

    public void setTire_tread_lf(String tire_tread_lf) {
        this.tire_tread_lf = tire_tread_lf;
    }

    public String getTire_tread_rf() {
        return tire_tread_rf;
    }

    public void setTire_tread_rf(String tire_tread_rf) {
        this.tire_tread_rf = tire_tread_rf;
    }

    public String getTire_tread_lb() {
        return tire_tread_lb;
    }

    public void setTire_tread_lb(String tire_tread_lb) {
        this.tire_tread_lb = tire_tread_lb;
    }

    public String getTire_tread_rb() {
        return tire_tread_rb;
    }

    public void setTire_tread_rb(String tire_tread_rb) {
        this.tire_tread_rb = tire_tread_rb;
    }

    public String getBrake_pad_lf() {
        return brake_pad_lf;
    }

    public void setBrake_pad_lf(String brake_pad_lf) {
        this.brake_pad_lf = brake_pad_lf;
    }

    public String getBrake_pad_rf() {
        return brake_pad_rf;
    }

    public void setBrake_pad_rf(String brake_pad_rf) {
        this.brake_pad_rf = brake_pad_rf;
    }

    public String getBrake_pad_lb() {
        return brake_pad_lb;
    }

    public void setBrake_pad_lb(String brake_pad_lb) {
        this.brake_pad_lb = brake_pad_lb;
    }

    public String getBrake_pad_rb() {
        return brake_pad_rb;
    }

    public void setBrake_pad_rb(String brake_pad_rb) {
        this.brake_pad_rb = brake_pad_rb;
    }

    public String getBrake_disc_lf() {
        return brake_disc_lf;
    }

    public void setBrake_disc_lf(String brake_disc_lf) {
        this.brake_disc_lf = brake_disc_lf;
    }

    public String getBrake_disc_rf() {
        return brake_disc_rf;
    }

    public void setBrake_disc_rf(String brake_disc_rf) {
        this.brake_disc_rf = brake_disc_rf;
    }

    public String getBrake_disc_lb() {
        return brake_disc_lb;
    }

    public void setBrake_disc_lb(String brake_disc_lb) {
        this.brake_disc_lb = brake_disc_lb;
    }

    public String getBrake_disc_rb() {
        return brake_disc_rb;
    }

    public void setBrake_disc_rb(String brake_disc_rb) {
        this.brake_disc_rb = brake_disc_rb;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * setRemark accepts null or an empty string, and both are put into the map unchanged.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
