// Stand-in for AMap's CloudItemDetail: a single row looked up by id (the app never asks for one).
package com.amap.api.services.cloud;

public class CloudItemDetail {
}
