package com.norlano.GasApp.event;

/**
 * Carries no data; posting this type alone tells subscribers to refresh.
 */
public class UpimMarketRefreshEvent {
}
