package com.garlerel.garlerel.models;

/**
 * Adds nothing to User; it parses the same keys and offers the same getters.
 */
public class UserForFb extends User {
}
