/*
 * Reads, checks and fills in vote project settings, each kept as a HashMap from string keys to
 * values, with an optional list of such maps held for index lookup. The typed getters turn raw map
 * values into booleans, numbers or strings, and they fall back to a default when a key is missing,
 * empty or holds the text "null". The validators build on those getters, and validateProject runs
 * them in a fixed order, stopping at the first failure and showing an Android Toast for it.
 * Creating a project is done in two steps: createProjectMap builds the base map, then
 * applyVoteFlags writes the mode flags and runs the rule methods in sequence so that later rules
 * override earlier ones. Ownership and summary checks combine to decide whether an account may
 * edit a project.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * <p>Description:投票项目配置类</p>
 * 读取、校验投票项目的配置数据，并按照规则修正配置项
 *
 */
public class VoteProjectConfig {
	/**
	 * Stays null until the source constructor or setProjectList runs; getProject and getSize treat
	 * a null list as empty.
	 */
	ArrayList<HashMap<String,Object>> projectList;//投票项目列表
	public VoteProjectConfig() {
		
	}
	public VoteProjectConfig(ArrayList<HashMap<String,Object>> source) {
		// Keeps a reference to the caller's list rather than a copy, so later changes the caller
		// makes to that list show through getProject and getSize.
		this.setProjectList(source);
	}
	public HashMap<String, Object> getProject(int idx) {
		// Valid indexes run from 0 to size-1. With 3 projects, an idx of 3 or -1 returns null, as
		// does any idx while the list is null.
		if(projectList!=null&&idx>(-1)&&idx<projectList.size()) {
			return projectList.get(idx);
		}
		return null;
	}
	public boolean canCreateOption(HashMap<String, Object> project) {
		boolean result=false;
		// Each boolean reader in this class passes one fixed key to
		// AddressRecordManager.isTrueValue. The keys match the ones applyVoteFlags writes.
		result=AddressRecordManager.isTrueValue(project, "cancreateoption");
		return result;
	}
	public long getTimeExpire(HashMap<String, Object> project) {
		long result=-1;
		// Gives -1 when the key is missing, null, empty or "null". Otherwise the value is parsed
		// through String.valueOf, so the Long that createProjectMap stores and a numeric string
		// both work. Non-numeric text throws NumberFormatException, and a null project fails at
		// containsKey.
		if(project.containsKey("time_expire")) {
			if(project.get("time_expire")==null) {
				result=-1L;
			}else {
				String temp=String.valueOf(project.get("time_expire"));
				if(temp.equals("")||temp.equals("null")) {
					result=-1L;
				}else {
					result=Long.valueOf(temp);
				}
			}	
		}
		return result;
	}
	public boolean isExpired(HashMap<String, Object> project) {
		boolean  result=false;
		long nowTime=System.currentTimeMillis();
		long expire=getTimeExpire(project);
		// A missing expiry reads as -1, and the current time is always at least -1, so such a
		// project counts as expired. With an expiry of 1000 and a current time of 999 the result
		// is false; at 1000 it is true.
		if(nowTime>=expire) {
			result=true;
		}
		return result;
	}
	public boolean isAnonymous(HashMap<String, Object> project) {
		boolean result=false;
		result=AddressRecordManager.isTrueValue(project, "anonymous");
			return result;
	}
	public boolean isWeightTicket(HashMap<String, Object> project) {
		boolean result=false;
		result=AddressRecordManager.isTrueValue(project, "weightticket_bool");
		return result;
	}
	public boolean isScoreType(HashMap<String, Object> project) {
		boolean result=false;
		result=AddressRecordManager.isTrueValue(project, "isscore_type");
			return result;
	}
	public boolean isMoreChoose(HashMap<String, Object> project) {
		boolean  result=false;
		result=AddressRecordManager.isTrueValue(project, "morechoose");
			return result;
	}
	public boolean isOneManOneLot(HashMap<String, Object> project) {
		boolean  result=false;
		result=AddressRecordManager.isTrueValue(project, "onemanonelot");
			return result;
	}
	public int getCountPeopleMax(HashMap<String, Object> project) {
		int result=0;
		// Reads the same way as getTimeExpire but defaults to 0. A value outside int range makes
		// Integer.valueOf throw.
		if(project.containsKey("countpeople_max")) {
			if(project.get("countpeople_max")==null) {
				result=0;
			}else {
				String temp=String.valueOf(project.get("countpeople_max"));
				if(temp.equals("")||temp.equals("null")) {
					result=0;
				}else {
					result=Integer.valueOf(temp);
				}
			}	
		}
		return result;
	}
	public boolean isRandomTicket(HashMap<String, Object> project) {
		boolean  result=false;
		result=AddressRecordManager.isTrueValue(project, "randomticket_bool");
		return result;
	}
	public boolean canDuplicateChoiceForRandom(HashMap<String, Object> project) {
		boolean  result=false;
		result=AddressRecordManager.isTrueValue(project, "CANDUPLICATECHOOSEFORTHEOPTION_FORRANDOMTYPEVOTE");
		return result;
	}
	/**
	 * 
	 * @Description: 是否为正确的人数配置
	 * @param project
	 * @return boolean    返回类型 
	 */
	public boolean isPeopleCountValid(HashMap<String, Object> project) {
		boolean  result=false;
		int countPeopleMax=this.getCountPeopleMax(project);
		boolean isRandomTicket=this.isRandomTicket(project);
		boolean isDrawLots=this.isDrawLots(project);
		boolean isLotNumber=this.isLotNumber(project);
		// Draw-lots and lot-number projects pass whatever the count. Otherwise a non-random
		// project needs more than 1 participant and a random one needs more than 0. A count of 1
		// fails when the project is not random and passes when it is.
		if(isDrawLots||isLotNumber) {//摇号/抓阄直接允许
			result=true;
		}else {//非摇号、抓阄
			if(!isRandomTicket&&countPeopleMax>1) {//非随机且人数>1
				result=true;
			}else if(isRandomTicket&&countPeopleMax>0) {//随机且人数>0
				result=true;
			}
		}
		return result;
	}
	public boolean isLotNumber(HashMap<String, Object> project) {
		boolean result=false;
		result=AddressRecordManager.isTrueValue(project, "lotnumber_bool");
		return result;
	}
	public boolean isDrawLots(HashMap<String, Object> project) {
		boolean result=false;
		result=AddressRecordManager.isTrueValue(project, "drawlots_bool");
 		return result;
	}
	public boolean canLotByMemberWhenLotNumber(HashMap<String, Object> project) {
		boolean result=false;
		result=AddressRecordManager.isTrueValue(project, "canlotbymemberwhenlotnumber");
		return result;
	}
	public int getNumberAmountOneTime(HashMap<String, Object> project) {
		int result=0;
		// The same stored number means a different thing depending on the mode: draws per round
		// for lot number, tickets per person for multi-choice, or dice count for random.
		// validateChoiceSettings checks it separately for each mode.
		if(project.containsKey("numberamountonetimeforlotnumber")) {
			if(project.get("numberamountonetimeforlotnumber")==null) {
				result=0;
			}else {
				String temp=String.valueOf(project.get("numberamountonetimeforlotnumber"));
				if(temp.equals("")||temp.equals("null")) {
					result=0;
				}else {
					result=Integer.valueOf(temp);
				}
			}	
		}
		return result;
	}
	/**
	 * 
	 * @Description: 获取目标出号数量
	 * @param project
	 * @return int    返回类型 
	 */
	public int getResultNumberForLotNumber(HashMap<String, Object> project) {
		int result=0;
		// createProjectMap stores this key only when the value is positive, so a project made with
		// 0 has no key and reads back as 0 here.
		if(project.containsKey("resultnumberforlotnumber")) {
			if(project.get("resultnumberforlotnumber")==null) {
				result=0;
			}else {
				String temp=String.valueOf(project.get("resultnumberforlotnumber"));
				if(temp.equals("")||temp.equals("null")) {
					result=0;
				}else {
					result=Integer.valueOf(temp);
				}
			}	
		}
		return result;
	}
	/**
	 * 
	 * @Description: 是否为有效的摇号目标出号个数配置
	 * @param project
	 * @param options
	 * @return boolean    返回类型  true表示正确的配置
	 */
	public boolean isLotResultCountValid(HashMap<String, Object> project,ArrayList<HashMap<String, Object>> options) {
		boolean result=false;
		// Returns false when either argument is null.
		if(project!=null&&options!=null) {
			boolean islotNumber=this.isLotNumber(project);
			if(islotNumber) {//判断出号配置是否有效
				int resultCount=getResultNumberForLotNumber( project);
				int optionCount=options.size();
				// The target count must be above 0 and, unless duplicate draws are allowed, below
				// the option count; 5 options allow 1 to 4. Projects that are not lot number always
				// pass when both arguments are non-null.
				if(resultCount>0&&(resultCount<optionCount||this.canDuplicateChoiceForRandom(project))) {
					result=true;
				}
			}else {//非出号形式，为真
				result=true;
			}
		}
		return result;
	}
	/**
	 * 
	 * @Description: 每轮出号数/多选择票数/单选、随机得数的设置是否合理，也考虑出号配置的影响
	 * @param context
	 * @param project
	 * @param options
	 * @return boolean    返回类型  true表示合理的
	 */
	public boolean validateChoiceSettings(Context context, HashMap<String, Object> project,ArrayList<HashMap<String, Object>> options) {
		// Returns false with no Toast when project or options is null. Context is used only to
		// show Toast messages, so it must be able to display them.
		boolean  result=false;
		if(project!=null&&options!=null) {
			int numberAmountOnetime=getNumberAmountOneTime(project);
			int resultNumberForLotNumber=getResultNumberForLotNumber( project);
			boolean islotNumber=this.isLotNumber(project);
			boolean isMoreChoose=this.isMoreChoose(project);
			boolean isRandmoTicket=this.isRandomTicket(project);
			boolean canCreateOption=this.canCreateOption(project);
			boolean candupForRandom=this.canDuplicateChoiceForRandom(project);
			int optionSize=options.size();
			// Lot number without duplicate draws requires per-round draws to be between 1 and the
			// target, and the target to be below the option count. With 5 options, a target of 3
			// and 2 per round, this passes; a target of 5 fails.
			boolean case1=islotNumber&&numberAmountOnetime>0&&numberAmountOnetime<=resultNumberForLotNumber&&resultNumberForLotNumber<optionSize&&!candupForRandom;
			// Lot number with duplicate draws keeps the per-round bound but places no limit tied
			// to the option count.
			boolean case2=islotNumber&&numberAmountOnetime>0&&numberAmountOnetime<=resultNumberForLotNumber&&candupForRandom;
			// Multi-choice, not random, fixed options: each person's tickets must fall between 1
			// and the option count.
			boolean case3=!islotNumber
					&&isMoreChoose
					&&!isRandmoTicket
					&&!canCreateOption
					&&numberAmountOnetime>0
					&&numberAmountOnetime<=options.size();
			// When members can create options, the option count can grow, so only a positive
			// ticket count is required.
			boolean case4=!islotNumber
					&&isMoreChoose
					&&!isRandmoTicket
					&&canCreateOption
					&&numberAmountOnetime>0;
			// Random multi-choice with duplicates allowed only needs a positive count.
			boolean case5=!islotNumber
					&&isMoreChoose
					&&isRandmoTicket
					&&numberAmountOnetime>0
					&&candupForRandom;
			// Random multi-choice without duplicates cannot pick more distinct options than exist,
			// so the count is capped at the option count.
			boolean case6=!islotNumber
					&&isMoreChoose
					&&isRandmoTicket
					&&numberAmountOnetime>0
					&&(!candupForRandom)
					&&numberAmountOnetime<=optionSize;
			// Single choice needs exactly 1. This case does not check the random flag.
			boolean case7=!islotNumber
					&&!isMoreChoose
					&&numberAmountOnetime==1;
			if(//任一合法配置组合成立即为合理
				case1	
					||case2	
					||case3
					||case4
					||case5
					||case6
					||case7
					) {
				result=true;
			}else {
				// A non-positive count fails every case, so only this one message is shown for it.
				if(numberAmountOnetime<=0) {
					Toast.makeText(context, "每轮出号数/多选票数/骰子数量设置值需要大于0，请修改纠正...", Toast.LENGTH_LONG).show();
				}else {
					// The following checks are independent ifs, so more than one Toast can be
					// shown in a single call. The parentheses make either the per-round or the
					// target condition enough here.
					if(islotNumber
						&&((numberAmountOnetime>resultNumberForLotNumber)
						||resultNumberForLotNumber>=optionSize)
						&&!candupForRandom) {
						Toast.makeText(context, "摇号每轮出号数量设置值必须小于等于目标出号总数量设置值，\n目标出号总数量设置值必须小于选项数量，请检查、纠正...", Toast.LENGTH_LONG).show();
					}
					if(islotNumber
						&&numberAmountOnetime>resultNumberForLotNumber
						&&candupForRandom) {
						Toast.makeText(context, "摇号每轮出号数量设置值必须小于等于目标出号总数量设置值，请检查、纠正...", Toast.LENGTH_LONG).show();
					}
					if(!islotNumber
						&&isMoreChoose
						&&!isRandmoTicket
						&&!canCreateOption
						&&numberAmountOnetime>optionSize) {
						Toast.makeText(context, "每人的选票数量值设置必须小于等于选项数量，请检查、纠正...", Toast.LENGTH_LONG).show();
					}
					if(!islotNumber
						&&isMoreChoose
						&&isRandmoTicket
						&&!candupForRandom
						&&numberAmountOnetime>optionSize) {
						Toast.makeText(context, "每人的选票数量值/骰子数量设置必须小于等于选项数量，请检查、纠正...", Toast.LENGTH_LONG).show();
					}
					if(!islotNumber
						&&!isMoreChoose
						&&numberAmountOnetime>1) {
						Toast.makeText(context, "单选，每人的选票数量值设置必须等于1，请检查、纠正...", Toast.LENGTH_LONG).show();
					}
				}	
			}
		}
		return  result;
	}
	/**
	 * 
	 * @Description: 是否为可抓阄类型投票项目的人数和选项设置要求，不需要则直接返回true
	 * 
	 * @param project
	 * @param options
	 * @return boolean    返回类型 
	 */
	public boolean isPeopleCountMatchOptions(HashMap<String, Object> project,ArrayList<HashMap<String, Object>> options) {
		// Returns false for a null project.
		boolean result=false;
		if(project==null) {
			result=false;
		}else {
			boolean isDrawLots=this.isDrawLots(project);
			// A missing, null, empty or "null" countpeople_max reads as 0. Other non-numeric text
			// makes Integer.valueOf throw NumberFormatException.
			int countPeopleMax=this.getCountPeopleMax(project);
			// A project that is not draw lots passes as soon as it has a positive participant
			// count. Otherwise the checks below apply.
			if(!isDrawLots&&countPeopleMax>0) {
				result=true;
			}else {
				// Draw lots needs at least 2 options.
				if(options==null||options.size()<2) {
					result=false;
				}else {
					if(!project.containsKey("countpeople_max")) {
						result=false;
					}else {
						String temp=String.valueOf(project.get("countpeople_max"));
						if(temp.equals("")) {
							result=false;
						}else {
							if(!temp.equals("null")) {
								int optionCount=options.size();
								// Draw lots needs exactly one participant per option. With 4
								// options, a count of 4 passes and 3 fails. A project that is
								// neither draw lots nor has a positive count ends here and returns
								// false.
								if(
								isDrawLots
								&&
								countPeopleMax>0
								&&
								countPeopleMax==optionCount
								) {
									result=true;
								}
							}else {
								result=false;
							}
						}
					}
				}
			}
		}
		return result;
	}
	public String getProjectId(HashMap<String, Object> project) {
		// Returns null rather than an empty string when the id is missing, empty or "null". A null
		// project throws at containsKey.
		String result=null;
		if(project.containsKey("project_id")) {
			if(project.get("project_id")==null) {
				result=null;
			}else {
				result=String.valueOf(project.get("project_id"));
				if(result.equals("")||result.equals("null")) {
					result=null;
				}
			}
		}
		return result;
	}
	public String getVoteTypeId(HashMap<String, Object> project) {
		// Follows the same null-returning rules as getProjectId.
		String result=null;
		if(project.containsKey("votetypeid")) {
			if(project.get("votetypeid")==null) {
				result=null;
			}else {
				result=String.valueOf(project.get("votetypeid"));
				if(result.equals("")||result.equals("null")) {
					result=null;
				}
			}
		}
		return result;
	}
	
	public int getSize() {
		if(this.projectList==null) {
			return 0;
		}else {
			return projectList.size();
		}
	}
	/**
	 * 
	 * @Description: 创建最基础的项目，参数不合法时返回null
	 * @param account
	 * @param addressInfo
	 * @param projectName
	 * @param projectDescription
	 * @param deadline
	 * @param countPeopleMax
	 * @param numberAmountOnetime
	 * @param resultNumberForLotNumber
	 * @param ip
	 * @param imei
	 * @param context
	 * @return HashMap<String,Object>    返回类型 
	 */
	public HashMap<String, Object> createProjectMap(HashMap<String, Object> account,
			HashMap<String, String> addressInfo,
			String projectName,
			String projectDescription,
			long deadline,
			int countPeopleMax,
			int numberAmountOnetime,
			int resultNumberForLotNumber,
			String ip,
			String imei,
			Context context) {
		// Returns null silently for missing account, userid, addressInfo, ip or imei. A Toast is
		// shown only for the title and the deadline. Mode flags are not set here; applyVoteFlags
		// adds them afterwards.
		HashMap<String, Object> result=new HashMap<String, Object>();
		long createTime=System.currentTimeMillis();
		if(account==null||
				!account.containsKey("userid")||
				addressInfo==null||
				ip==null||
				ip.equals("")||
				ip.equals("null")||
				imei==null||
				imei.equals("null")||
				imei.equals("")
			) {
			return null;
		}else {
			if(
					//判断项目设置值
					projectName==null||
					projectName.equals("")||
					projectName.equals("null")
					) {
						Toast.makeText(context, "请输入投票活动的标题名称", Toast.LENGTH_LONG).show();
						return null;
			}else {
				// The deadline must be strictly later than the current time. A deadline equal to
				// the time taken at entry is rejected.
				if(deadline<=createTime) {
					Toast.makeText(context, "过期时间小于当前时间，错误！请修改", Toast.LENGTH_LONG).show();
					return null;
				}else {
					
					AddressRecordManager addressRecordManager=new AddressRecordManager();
					// A false result from validateInput returns null and shows no Toast from this
					// method.
					boolean isGoodInput=addressRecordManager.validateInput(context,projectName);
					if(!isGoodInput) {
						
						return null;
					}else {
						
						String addressBookId="";
						String addressBookName="";
						// Picks the first usable address book id in the order zzz, fzz, cfzz. The
						// matching name keys use different casing: address_FZZ_name and
						// address_CFZZ_name.
						if(addressInfo.containsKey("address_zzz_id")&&!addressInfo.get("address_zzz_id").equals("")&&!addressInfo.get("address_zzz_id").equals("null")) {
							addressBookId=addressInfo.get("address_zzz_id");
							if(addressInfo.containsKey("address_zzz_name")) {
								addressBookName=addressInfo.get("address_zzz_name");
							}
						}else {
							if(addressInfo.containsKey("address_fzz_id")&&!addressInfo.get("address_fzz_id").equals("")&&!addressInfo.get("address_fzz_id").equals("null")) {
								addressBookId=addressInfo.get("address_fzz_id");
								if(addressInfo.containsKey("address_FZZ_name")) {
									addressBookName=addressInfo.get("address_FZZ_name");
								}
							}else {
								if(addressInfo.containsKey("address_cfzz_id")&&!addressInfo.get("address_cfzz_id").equals("")&&!addressInfo.get("address_cfzz_id").equals("null")) {
									addressBookId=addressInfo.get("address_cfzz_id");
									if(addressInfo.containsKey("address_CFZZ_name")) {
										addressBookName=addressInfo.get("address_CFZZ_name");
									}
								}
							}
						}
						// Both an id and a name are required. An id found without its name key
						// still leaves the name empty, so the result is null.
						if(addressBookId.equals("")||addressBookName.equals("")) {
							return null;
						}else {
							// String.valueOf turns a null userid into "null", which the next check
							// rejects.
							String createUserId=String.valueOf(account.get("userid"));
							if(createUserId==null||
									createUserId.equals("")||
									createUserId.equals("null")) {
								return null;
							}else {
								String createMemberName="";
								// Member name and phone are optional and default to empty strings.
								if(addressInfo.containsKey("address_member_name")) {
									createMemberName=addressInfo.get("address_member_name");
									if(createMemberName==null) {
										createMemberName="";
									}
								}
								String createUserMobelPhoneNumber="";
								if(addressInfo.containsKey("address_number")) {
									createUserMobelPhoneNumber=addressInfo.get("address_number");
									if(createUserMobelPhoneNumber==null) {
										createUserMobelPhoneNumber="";
									}
								}
								// These keys are the ones read by getString, getAddressBookIndex
								// and isSameCreator.
								result.put("addressbookid", addressBookId);
								result.put("addressbookname", addressBookName);
								
								result.put("createuserid", createUserId);
								result.put("createusermembername", createMemberName);
								result.put("createuserphone", createUserMobelPhoneNumber);
								
								result.put("imei_create", imei);
								result.put("ip_create", ip);
								
								result.put("title", projectName);
								if(projectDescription==null) {
									projectDescription="";
								}
								result.put("notice_explain", projectDescription);
								// The deadline is stored as a Long. getTimeExpire and hasExpired
								// read it back through String.valueOf.
								result.put("time_expire", deadline);
								result.put("countpeople_max", countPeopleMax);
								result.put("numberamountonetimeforlotnumber", numberAmountOnetime);
								// A target of 0 or less is left out of the map, not stored.
								if(resultNumberForLotNumber>0) {
									result.put("resultnumberforlotnumber", resultNumberForLotNumber);
								}
							}
						}
					
						
					
					}
				
				}
			}
		}
		return result;
	}
	/**
	 * 
	 * @Description: 按照设定来给配置项目赋值
	 * @param project
	 * @param isAnonymous
	 * @param canCreateOption
	 * @param isMoreChoose
	 * @param canSeeVoteResultOnProcess
	 * @param isScoreType
	 * @param isRandomTicket
	 * @param isWeightTicket
	 * @param isLotNumber 摇号
	 * @param isDrawLots 抓阄
	 * @param canLotByMemberWhenLotNumber 成员本人可参与摇号/抓阄
	 * @param canDuplicateChoiceForRandom
	 * @param isOneManOneLot
	 * @return HashMap<String,Object>    返回类型 
	 */
	public HashMap<String, Object> applyVoteFlags(HashMap<String, Object> project,
			boolean isAnonymous,
			boolean canCreateOption,
			boolean isMoreChoose,
			boolean canSeeVoteResultOnProcess,
			boolean isScoreType,
			boolean isRandomTicket,
			boolean isWeightTicket,
			boolean isLotNumber,
			boolean isDrawLots,
			boolean canLotByMemberWhenLotNumber,
			boolean canDuplicateChoiceForRandom,
			boolean isOneManOneLot) {
		// A null project is returned as null. Otherwise the same map is changed in place and
		// returned.
		if(project==null) {
			
		}else {
			// The raw flags are written first so that each rule method below reads and adjusts
			// them.
			project.put("anonymous",isAnonymous);
			project.put("cancreateoption",canCreateOption);
			project.put("morechoose",isMoreChoose);
			project.put("canseeresult_onprocess",canSeeVoteResultOnProcess);
			project.put("isscore_type",isScoreType);
			
			project.put("randomticket_bool",isRandomTicket);
			project.put("weightticket_bool",isWeightTicket);
			
			project.put("lotnumber_bool",isLotNumber);//摇号
			project.put("drawlots_bool", isDrawLots);//抓阄
			project.put("canlotbymemberwhenlotnumber", canLotByMemberWhenLotNumber);
			project.put("CANDUPLICATECHOOSEFORTHEOPTION_FORRANDOMTYPEVOTE", canDuplicateChoiceForRandom);
			project.put("onemanonelot", isOneManOneLot);
			
			// Dumps every key and value to standard output before and after each rule step.
			System.out.println("000核对hashmap key value before put change：");
			for(String key:project.keySet()) {
				System.out.println(key+":"+project.get(key));
			}
			// The order matters because later rules override earlier ones: score, weight, draw
			// lots, lot number, random, then anonymous. Weight and draw lots both set means random
			// ends true, since draw lots runs after weight.
			project=this.applyScoreRules(project);
			System.out.println("111核对hashmap key value after hashMap_project_update_anonimous_createnewoption_whenisscoretype：");
			for(String key:project.keySet()) {
				System.out.println(key+":"+project.get(key));
			}
			
			project=this.applyWeightRules(project);
			System.out.println("222核对hashmap key value after  Putanonymous_forIsWeightProjectVote：");
			for(String key:project.keySet()) {
				System.out.println(key+":"+project.get(key));
			}
			
			project=this.applyDrawLotsRules(project);
			System.out.println("333核对hashmap key value after  PutMorechoose_Anonymouse_RandomVote_forDrawLots：");
			for(String key:project.keySet()) {
				System.out.println(key+":"+project.get(key));
			}
			
			project=this.applyLotNumberRules(project);
			System.out.println("444核对hashmap key value after  PutMorechoose_Anonymouse_RandomVote_forLotNumber：");
			for(String key:project.keySet()) {
				System.out.println(key+":"+project.get(key));
			}
			// Draw lots and lot number both set random true before this step, so this step always
			// clears anonymous and option creation for them.
			project=this.applyRandomRules(project);
			System.out.println("555核对hashmap key value after  PutMoreChoose_Anonymouse_cancreatenewoption_forRandomGameVote：");
			for(String key:project.keySet()) {
				System.out.println(key+":"+project.get(key));
			}
			// Runs last so that hiding in-progress results wins. A random project is no longer
			// anonymous by this point, so this step leaves it unchanged.
			project=this.applyAnonymousRules(project);
			System.out.println("666核对hashmap key value after  putCanseeResultOnProcess_forAnonymousType：");
			for(String key:project.keySet()) {
				System.out.println(key+":"+project.get(key));
			}
			System.out.println("777boolean isanonymous,boolean cancreatenewoption,boolean ismorechoose,boolean canseeresult_onprocess,boolean isscore, boolean israndom,boolean isweight,boolean islotnumber,boolean isdrawlots,boolean canlotbymemberuser,boolean candupchooseforrandom,boolean isonemanonelot for create vote project");
			System.out.println(isAnonymous+","+canCreateOption+","+isMoreChoose+","+canSeeVoteResultOnProcess+","+isScoreType+","+isRandomTicket+","+isWeightTicket+","+isLotNumber+","+isDrawLots+","+canLotByMemberWhenLotNumber+","+canDuplicateChoiceForRandom+","+isOneManOneLot);
			System.out.println("888核对hashmap key value last for create vote project：");
			for(String key:project.keySet()) {
				System.out.println(key+":"+project.get(key));
			}
		}
		return project;
	}
	public boolean validateProject(HashMap<String, Object> project,ArrayList<HashMap<String, Object>> options,Context context) {
		boolean result=false;
		
		// Returns false with no Toast when project or options is null.
		if(project!=null&&options!=null) {
			//1.投票项目设置的参与人数设定是否合法，例如为0
			boolean goodPeopleCount=isPeopleCountValid(project);
			// Each check runs only if the previous one passed, and each failure shows one Toast.
			// The exception is validateChoiceSettings, which shows its own messages.
			if(!goodPeopleCount) {
				Toast.makeText(context, "参与投票或活动的目标人数设定不合理，请调整。", Toast.LENGTH_LONG).show();
			}else {
				//2.选择项配置是否合法
				//2.1.唯一性
				VoteOptionManager voteOptionManager=new VoteOptionManager();
				// isOptionListInvalid returns true for a bad list, so its result is negated here.
				boolean isOptionsOK=!voteOptionManager.isOptionListInvalid(options);
				if(!isOptionsOK) {
					Toast.makeText(context, "选项内容不能有重复，请修改......", Toast.LENGTH_LONG).show();
				}else {
					//2.2.数量和投票类型是否匹配
					isOptionsOK=voteOptionManager.canAddOption(project,options);
					if(!isOptionsOK) {
						Toast.makeText(context, "无选项或者选项单一，请补充配置选项", Toast.LENGTH_LONG).show();
					}else {
						boolean isCountPeopleMatchlOptions=this.isPeopleCountMatchOptions(project,options);
						if(!isCountPeopleMatchlOptions) {
							Toast.makeText(context, "抓阄类型投票，参与人数配置有误。\n参与人数配置需要和选项数量一致且大于0，请修改", Toast.LENGTH_LONG).show();
						}else {
							boolean  isLotResultCountOK=this.isLotResultCountValid( project,options);
							if(!isLotResultCountOK) {
								Toast.makeText(context, "摇号的出号目标总数量配置有误，\n必须大于0且小于选项数量。请修改。", Toast.LENGTH_LONG).show();
							}else {
								boolean  isChoiceInfoOK=this.validateChoiceSettings(context, project,options);
								if(!isChoiceInfoOK) {
									
								}else {
									boolean isDuplicateValieOK=this.isRepeatChoiceAllowed(project);
									if(!isDuplicateValieOK) {
										Toast.makeText(context, "非随机及多选类型活动不能配置允许重复选择。请修改。", Toast.LENGTH_LONG).show();
									}else {
										
										
										result=true;
									}
								}
							}
						}
					
					}
				}	
			}
			
		}
		return result;
	}
	
	
	
	/**
	 * 
	 * @Description: 允许重复选择的配置是否合法
	 * @param project
	 * @return boolean    返回类型  true表示合法
	 */
	public boolean isRepeatChoiceAllowed(HashMap<String, Object> project) {
		// The duplicate flag is allowed only on random multi-choice projects. Non-random with
		// duplicates gives false, random single-choice with duplicates gives false, and every
		// other combination gives true.
		boolean result=false;
		boolean isRandomTicket=this.isRandomTicket(project);
		boolean canDuplicateChoiceForRandom=this.canDuplicateChoiceForRandom(project);
		boolean ismoreChoose=this.isMoreChoose(project);
		if(isRandomTicket==false) {
			if(canDuplicateChoiceForRandom==true) {
				result=false;
			}else {
				result=true;
			}
		}else {
			if(ismoreChoose==true) {
				if(canDuplicateChoiceForRandom==true) {
					result=true;
				}else {
					result=true;
				}
			}else {
				if(canDuplicateChoiceForRandom==true) {
					result=false;
				}else {
					result=true;
				}
			}
			
		}
		return result;
	}
	public HashMap<String, Object> applyScoreRules(HashMap<String, Object> project) {
		if(project!=null) {
			if(project.containsKey("isscore_type")) {
				// Boolean.valueOf is true only for "true" in any letter case. Empty or "null"
				// values leave the map untouched.
				String tempString=String.valueOf(project.get("isscore_type"));
				if(tempString.equals("")||tempString.equals("null")) {
					
				}else {
					boolean isScoreType=Boolean.valueOf(tempString);
					if(isScoreType) {
						// Score projects can neither create options nor be random.
						project.put("cancreateoption", false);
						project.put("randomticket_bool", false);
					}
				}
			}
		}
		return project;
	}
	public HashMap<String, Object> applyAnonymousRules(HashMap<String, Object> project) {
		if(project!=null) {
			if(project.containsKey("anonymous")) {
				String tempString=String.valueOf(project.get("anonymous"));
				if(tempString.equals("")||tempString.equals("null")) {
					
				}else {
					boolean isAnonymouseType=Boolean.valueOf(tempString);
					if(isAnonymouseType) {
						// Anonymous projects hide results while voting is in progress.
						project.put("canseeresult_onprocess", false);
					}
				}
			}
		}
		return project;
	}
	public HashMap<String, Object> applyWeightRules(HashMap<String, Object> project) {
		if(project!=null) {
			if(project.containsKey("weightticket_bool")) {
				// There is no empty check here; Boolean.valueOf("null") is false, so such a value
				// simply does nothing.
				String tempString=String.valueOf(project.get("weightticket_bool"));
				boolean isWeightVote=Boolean.valueOf(tempString);
				if(isWeightVote) {
					// Weighted projects are always named (not anonymous) and never random.
					project.put("anonymous", false);
					project.put("randomticket_bool", false);
				}
			}
		}
		return project;
	}
	public HashMap<String, Object> applyDrawLotsRules(HashMap<String, Object> project) {
		if(project!=null) {
				if(project.containsKey("drawlots_bool")) {
					String tempString=String.valueOf(project.get("drawlots_bool"));
					boolean isDrawLotVote=Boolean.valueOf(tempString);
					if(isDrawLotVote) {
						// Draw lots becomes a single-choice random draw: named, fixed options, and
						// results hidden during the process.
						project.put("anonymous", false);
						project.put("randomticket_bool", true);
						project.put("morechoose", false);
						project.put("cancreateoption", false);
						project.put("canseeresult_onprocess", false);
					}
				}
		}
		return project;
	}
	public HashMap<String, Object> applyLotNumberRules(HashMap<String, Object> project) {
		if(project!=null) {
			if(project.containsKey("lotnumber_bool")) {
				String tempString=String.valueOf(project.get("lotnumber_bool"));
				boolean isLotNumberVote=Boolean.valueOf(tempString);
				if(isLotNumberVote) {
					// Lot number becomes a multi-choice random draw: named, fixed options, and
					// results visible during the process.
					project.put("anonymous", false);
					project.put("randomticket_bool", true);
					project.put("morechoose", true);
					project.put("cancreateoption", false);
					project.put("canseeresult_onprocess", true);
					
					// Reads the member-lot flag that applyVoteFlags has just written. If members
					// may not lot, the one-man-one-lot flag is cleared.
					boolean isCanLotByMemberWhenLotNumberVote=this.canLotByMemberWhenLotNumber( project);
					if(isCanLotByMemberWhenLotNumberVote) {
						
					}else {
						project.put("onemanonelot", false);
					}
					
				}else {
					// When lot number is off, both lot-specific flags are cleared. A project with
					// no lotnumber_bool key is left unchanged.
					project.put("canlotbymemberwhenlotnumber", false);
					project.put("onemanonelot", false);
				}
			}
		}
		return project;
	}
	public HashMap<String, Object> applyRandomRules(HashMap<String, Object> project) {
		if(project!=null) {
			if(project.containsKey("randomticket_bool")) {
				String tempString=String.valueOf(project.get("randomticket_bool"));
				boolean isRandomTicketType=Boolean.valueOf(tempString);
				if(isRandomTicketType) {
					// Random projects are always named and cannot create options.
					project.put("anonymous", false);
					project.put("cancreateoption", false);
				}
			}
		}
		return project;
	}
	/**
	 * 
	 * @Description: 是否为同一个创建对象
	 * @param project
	 * @param account
	 * @return boolean    返回类型  true表示同一个
	 */
	public boolean isSameCreator(HashMap<String, Object> project,HashMap<String, Object> account) {
		boolean result=false;
		if(project==null||
				!project.containsKey("createuserid")
				||account==null
				||
				!account.containsKey("userid")
				) {
			
		}else {
			// Both ids are compared as strings, so a stored Long 5 matches the string "5". Null
			// values become "null" and are rejected below.
			String createUserId=String.valueOf(project.get("createuserid"));
			String userId=String.valueOf(account.get("userid"));
			if(
					createUserId==null||userId==null
					||
					createUserId.equals("")
					||
					createUserId.equals("null")
					||
					userId.equals("")
					||
					userId.equals("null")
				) {
				
			}else {
				if(createUserId.equals(userId)) {
					result=true;
				}
			}
		}
		return result;
	}
	public boolean hasSummaryTime( HashMap<String, Object> project) {
		boolean result=true;
		if(project==null) {
			
		}else {
			// A missing, empty or "null" time_summary, or a time_summary of 0, means no summary
			// time.
			if(!project.containsKey("time_summary")) {
				result=false;
			}else {
				String temp=String.valueOf(project.get("time_summary"));
				if(temp.equals("")||temp.equals("null")) {
					result=false;
				}else {
					// Non-numeric text throws NumberFormatException.
					long summaryTime=Long.valueOf(temp);
					if(summaryTime==0) {
						result=false;
					}
				}
			}
		}
		return result;
	}
	public boolean isNotSummarized(HashMap<String, Object> project) {
		boolean result=false;
		// A null project gives false without calling hasSummaryTime.
		if(project==null) {
			
		}else {
			result=!hasSummaryTime(project);
		}
		return result;
	}
	public boolean canEditProject(HashMap<String, Object> project,HashMap<String, Object> account) {
		boolean result=false;
		if(project==null||
				account==null) {
			
		}else {
			// Only the creator can edit, and only while the project has no summary time.
			boolean isSameCreator=isSameCreator(project,account);
			if(!isSameCreator) {
				result=false;
			}else {
				boolean isNotSummarized=isNotSummarized(project);
				if(!isNotSummarized) {
					result=false;
				}else {
					result=true;
				}
			}
		}
		return result;
	}
	
	public boolean isSummaryStarted(HashMap<String, Object> project) {
		boolean result=true;
		if(project==null) {
			
		}else {
			// The conditions are checked left to right, so the parse runs only when a non-null
			// value exists. Only a positive time counts as started, and non-numeric text throws.
			if(
					!project.containsKey("time_summary")
					||
					project.get("time_summary")==null
					||
					Long.valueOf(String.valueOf(project.get("time_summary")))<=0L
					) {
				result=false;
				
			}else {
				result=true;
			}
			
		}
		return result;
	}
	public boolean hasExpired(HashMap<String, Object> project) {
		boolean result=true;
		if(project==null) {
			
		}else {
			// The stored value is parsed directly, without the -1 fallback that getTimeExpire uses
			// for empty or "null" values.
			long expire=Long.valueOf(String.valueOf(project.get("time_expire")));
			long nowTime=System.currentTimeMillis();
			if(nowTime>=expire) {
				result=true;
			}else {
				result=false;
			}
		}
		return result;
	}
	public String getString(HashMap<String, Object> project,String key) {
		String result="";
		if(project==null||
				!project.containsKey(key)||
				project.get(key)==null) {
			result="";
		}else {
			// A stored text "null" comes back as "null"; only a missing key or a null value gives
			// an empty string.
			result=String.valueOf(project.get(key));
		}
		return result;
	}
	public long getLong(HashMap<String, Object> project,String key) {
		long result=0L;
		if(project==null||
				!project.containsKey(key)||
				project.get(key)==null
				) {
			result=0L;
		}else {
			// These equals checks match only String values. Other objects go straight to parsing
			// through String.valueOf.
			if(
				project.get(key).equals("")
				||project.get(key).equals("null")
				) {
				result=0L;
			}else {
				result=Long.valueOf(String.valueOf(project.get(key)));
			}
			
		}
		return result;
	}
	public boolean checkTitle(HashMap<String, Object> project,Context context) {
		boolean result=true;
		// A null project or a missing title key returns false without a Toast. A null, empty or
		// "null" title returns false and shows one.
		if(project==null||
				!project.containsKey("title")
				) {
			result=false;
		}else {	
			if(project.get("title")==null) {
				result=false;
				Toast.makeText(context, "未配置项目名称，请补充...", Toast.LENGTH_LONG).show();
			}else {
				String title=String.valueOf(project.get("title"));
				if(
					title.equals("")
					||title.equals("null")
					) {
					result=false;
					Toast.makeText(context, "未配置项目名称，请补充...", Toast.LENGTH_LONG).show();
				}else {
					
				}	
			}
			
		}
		return result;
	}
	public boolean canBeEditedBy(HashMap<String, Object> account,HashMap<String, Object> project) {
		// Takes the same two maps in reverse order and gives the same result as canEditProject.
		return this.canEditProject(project, account);
	}
	
	public int getAddressBookIndex(AddressTree tree,HashMap<String, Object> project) {
		int result=-1;
		// Returns -1 when the tree or project is null, or when the address book id is missing,
		// empty or "null". Otherwise it returns whatever tree.findIndexByIdStrict gives.
		if(tree==null||project==null
				||
				!project.containsKey("addressbookid")) {
			
		}else {
			String addressBookId=String.valueOf(project.get("addressbookid"));
			if(addressBookId==null||
					addressBookId.equals("")||
					addressBookId.equals("null")) {
				
			}else {
				result=tree.findIndexByIdStrict(addressBookId);
			}
			
		}
		return result;
	}
	public void setProjectList(ArrayList<HashMap<String, Object>> projectList) {
		this.projectList = projectList;
	}
	
	public static HashMap<String,Object>  setCreateInfo(HashMap<String, Object> project,String ip,String imei){
		HashMap<String,Object>  result=null;
		// Writes into the given map and returns that same map. If any argument is null, the map is
		// left untouched and null is returned.
		if(project==null||ip==null||imei==null) {
			
		}else {
			project.put("ip_create", ip);
			project.put("imei_create", imei);
			
			result=project;
		
		}
		return result;
	}
	public static HashMap<String, Object> setSummaryInfo(HashMap<String, Object> project, String summaryIP,String imei) {
		HashMap<String,Object>  result=null;
		// Follows the same rules as setCreateInfo but writes the summary keys.
		if(project==null||summaryIP==null||imei==null) {
			
		}else {
			project.put("ip_summary", summaryIP);
			project.put("imei_summary", imei);
			result=project;
		}
		return result;
	}

		

}
