/*
 * Answer to both order calls; data is null when the server sends none.
 */
package com.app.model.webresponsemodel;

import com.app.model.CreateOrderModel;

public class CreateOrderResponseModel extends AppBaseResponseModel {
    private CreateOrderModel data;

    public CreateOrderModel getData() {
        return data;
    }
}
