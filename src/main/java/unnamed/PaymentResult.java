package unnamed;

/** Result of a shop payment (Youzan payment event data). */
public class PaymentResult {
    public String orderNo;
    public int status;

    public String getOrderNo() { return orderNo; }
    public int getStatus() { return status; }
}
