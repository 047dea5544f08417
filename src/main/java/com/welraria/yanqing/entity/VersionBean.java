package com.welraria.yanqing.entity;

/**
 * Version check result.
 */
public class VersionBean {

}
