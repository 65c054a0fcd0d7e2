/*
 * Wraps one int position, set at construction, in a public mutable field.
 */
package rs.dhb.manager.order.model;

public class PaymentEvent {
    
    public int position = -1;
    
    public PaymentEvent(int position) {
        this.position = position;
    }
}
