package com.ralmenix.smartcommunity.uums.post;

public class BaseStatisticsRequest<T> extends RequestBaseBody {
}
