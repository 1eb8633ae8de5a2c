package br.com.pelretra.solar2.flow;

import billing.BillingService;

/** Test only: the one way to make the billing stand-in take payments. */
class PayingBilling extends BillingService {
    static void takePayments(boolean paid) {
        setPaying(paid);
    }
}
