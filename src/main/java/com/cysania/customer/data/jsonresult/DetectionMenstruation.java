/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.cysania.customer.data.jsonresult;

public class DetectionMenstruation {
}
