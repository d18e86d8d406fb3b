/*
 * Declares a final BinderMapper subclass that adds no members.
 */
package app.mapper;

import mapping.BinderMapper;

public final class ItemBinderMapper extends BinderMapper {
}
