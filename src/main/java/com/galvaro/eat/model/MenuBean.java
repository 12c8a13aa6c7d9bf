package com.galvaro.eat.model;

/**
 * Answer of the cook API's search; the same shape as a recipe's detail.
 */
public class MenuBean extends MenuDetailBean {
}
