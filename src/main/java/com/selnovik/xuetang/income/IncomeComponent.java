/*
 * Declares the injection entry points for the income screens on top of AppComponent. Each method
 * fills the given screen's fields and returns that same instance.
 */
package com.selnovik.xuetang.income;

import com.selnovik.xuetang.base.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface IncomeComponent {
    IncomeIngotFragment injectIngot(IncomeIngotFragment fragment);

    IncomeMoneyFragment injectMoney(IncomeMoneyFragment fragment);

    CashOutActivity injectCashOut(CashOutActivity activity);

    IncomeDetailsActivity injectDetails(IncomeDetailsActivity activity);
}
