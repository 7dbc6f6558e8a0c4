/*
 * Empty class with no fields or methods; it carries nothing.
 */
package com.raltatro.game.server.common.model.response.operator;

public class ResGetOperator {

}
