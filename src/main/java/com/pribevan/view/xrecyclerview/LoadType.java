package com.pribevan.view.xrecyclerview;

// LOAD: first page, FLASH: pull to refresh, MORE: next page
public enum LoadType {
    LOAD, FLASH, MORE
}
