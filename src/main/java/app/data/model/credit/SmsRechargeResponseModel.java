package app.data.model.credit;

/** Reply of redeemCoinsSmsRecharge. */
public class SmsRechargeResponseModel {

    public SmsRechargeResponseModel() {
    }
}
