/*
 * Named command with a creation time, carrying a forward JsonUpdate and a backward JsonUpdate in
 * one record.
 */
package kz.evvanix.json_update;

import java.util.Date;

import kz.evvanix.mybpm_util_light.ann.Json;
import lombok.ToString;
import lombok.experimental.FieldNameConstants;

@Json
@ToString
@FieldNameConstants
public class UpdateCmd {
  public String     name;
  public JsonUpdate forward;
  public JsonUpdate backward;
  public Date       createdAt;
}
