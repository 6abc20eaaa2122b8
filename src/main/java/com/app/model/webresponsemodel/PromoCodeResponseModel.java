/*
 * Promo-code answer that carries only the shared error flag and message.
 */
package com.app.model.webresponsemodel;

public class PromoCodeResponseModel extends AppBaseResponseModel {
}
