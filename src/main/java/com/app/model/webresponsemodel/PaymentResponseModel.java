/*
 * Answer that carries one PaymentModel, which is null when the server sends none.
 */
package com.app.model.webresponsemodel;

import com.app.model.PaymentModel;

public class PaymentResponseModel extends AppBaseResponseModel {
    private PaymentModel data;

    public PaymentModel getData() {
        return data;
    }
}
