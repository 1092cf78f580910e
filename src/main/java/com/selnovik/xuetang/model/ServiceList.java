/*
 * Serializable holder of a service name and two independent flags, request and response, each
 * exposed through a plain getter and setter pair; nothing here validates the values or links the
 * three fields to one another.
 */
package com.selnovik.xuetang.model;

import java.io.Serializable;

public  class ServiceList implements Serializable {

    private boolean request;
    private boolean response;
    private String service;

    public boolean isRequest() {
        return request;
    }

    public void setRequest(boolean request) {
        this.request = request;
    }

    public boolean isResponse() {
        return response;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
