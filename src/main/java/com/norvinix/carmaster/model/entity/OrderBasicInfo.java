/*
 * Holds display fields of one order as strings and ints, with camelCase names unlike the other
 * order classes. All members but one plainly get or set a field. getEncryptionTelephoneNumber
 * derives a masked form of cellPhoneNumber without changing the stored number.
 */
package com.norvinix.carmaster.model.entity;

public class OrderBasicInfo {

    /**
     * orderType and orderGrade are ints that default to 0, while orderStatus is a String that
     * defaults to null.
     */
    private int orderType;  // 订单类型
    private String maintenanceTime; // 保养时间
    private String cellPhoneNumber;  // 手机号码
    private String licenseNumber; // 车牌号
    private String motorcycleType;  // 摩托车型
    private String vinYard; // VIN VIN码
    private String customerName; // 客户姓名
    private String disbursements; // 费用总计
    private String storeService; // 到店服务

    // 订单状态
    private String orderStatus;
    private int orderGrade;
    private String orderNumber;
    private String orderDate;  // 下单时间
    private String appointmentTime;  // 预约服务的时间

    private String productName;  // 订单关联的商品名字

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDisbursements() {
        return disbursements;
    }

    public void setDisbursements(String disbursements) {
        this.disbursements = disbursements;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getStoreService() {
        return storeService;
    }

    public void setStoreService(String storeService) {
        this.storeService = storeService;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderGrade() {
        return orderGrade;
    }

    public void setOrderGrade(int orderGrade) {
        this.orderGrade = orderGrade;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getMaintenanceTime() {
        return maintenanceTime;
    }

    public void setMaintenanceTime(String maintenanceTime) {
        this.maintenanceTime = maintenanceTime;
    }

    public String getCellPhoneNumber() {
        return cellPhoneNumber;
    }

    public void setCellPhoneNumber(String cellPhoneNumber) {
        this.cellPhoneNumber = cellPhoneNumber;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getMotorcycleType() {
        return motorcycleType;
    }

    public void setMotorcycleType(String motorcycleType) {
        this.motorcycleType = motorcycleType;
    }

    public String getVinYard() {
        return vinYard;
    }

    public void setVinYard(String vinYard) {
        this.vinYard = vinYard;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * 将电话号码中间四位数字替换成****
     */
    public String getEncryptionTelephoneNumber(){
        // A null or short number is returned unchanged; this also keeps substring(7, 11) from
        // throwing StringIndexOutOfBoundsException.
        if (cellPhoneNumber == null || cellPhoneNumber.length() < 11) {
            return cellPhoneNumber;
        }
        // Keeps characters 0 to 2; for "12345678901" that is "123".
        String phoneHead = cellPhoneNumber.substring(0,3);
        String phoneCentre = "****";
        // Keeps characters 7 to 10, "8901" in the example, so characters 3 to 6 are replaced and
        // the result is "123****8901".
        String phoneTrail = cellPhoneNumber.substring(7,11);
        // Anything past index 10 is dropped, so "1234567890123" also becomes "123****8901".
        return  phoneHead + phoneCentre + phoneTrail;
    }
}
