/*
 * Cashfree answer that carries only the shared error flag and message.
 */
package com.app.model.webresponsemodel;

public class CashFreeResponseModel extends AppBaseResponseModel {
}
