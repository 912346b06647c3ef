// Stand-in for the Json annotation of the maker's library mybpm_util_light, which can't be had here.
package kz.evvanix.mybpm_util_light.ann;

/**
 * Marks a class that is kept as JSON.
 */
public @interface Json {}
