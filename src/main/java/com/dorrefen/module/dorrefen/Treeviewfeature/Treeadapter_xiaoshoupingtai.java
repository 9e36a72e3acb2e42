/*
 * Fills the rows of a RecyclerView list in which each item is a HashMap with string keys, using
 * nineteen row layouts, each with its own holder class. getItemViewType asks dataProvider for a
 * type number, and onCreateViewHolder turns that number into a layout and a holder.
 * onBindViewHolder then branches on the holder's class and copies values from the row's map into
 * its views, writing placeholder text for many fields whose key is missing or empty. Rows of the
 * default selection layout also pass through bindReservationButtons and bindBookingControls, which
 * read the same position from the items list, not from dataProvider. setItemCollapsed hides or
 * restores a row by changing its layout params, and each holder receives the listener set through
 * setOnItemClickListener when it is built.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Row data is a raw HashMap, so every read returns an Object. Text is taken either through a
 * (String) cast, which throws ClassCastException for a non-String value, or through toString(),
 * which accepts any type. A key that is present with a null value throws NullPointerException at
 * the equals("") checks that begin most field reads.
 */
public class Treeadapter_xiaoshoupingtai extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public boolean longPressDragEnabled;
    public boolean swipeEnabled;
    /**
     * The view type that onCreateViewHolder checks to choose the empty layout. Any other type
     * goes through the switch.
     */
    public static int emptyViewType=-1;
    /**
     * Each holder field keeps the holder of that row kind most recently created in
     * onCreateViewHolder or bound in onBindViewHolder. Both methods overwrite it, so when several
     * rows of one kind are visible, the field points at whichever was touched last, not at a
     * particular position.
     */
    public Viewholder_zanzhu_itemview zanzhuHolder;
    public Viewholder_forempty emptyHolder;
    public Viewholder_guanlifuwuyuan_xiuxiangyule_guanli_chaka guanliChakaHolder;
    public ViewHolder_fujinshangjia fujinShangjiaHolder;
    /**
     * Replaced on every onCreateViewHolder call, so it refers to the item view of the holder
     * created most recently.
     */
    public View currentItemView;
    /**
     * Position-indexed list that bindReservationButtons and bindBookingControls read for
     * default-layout rows. It must hold a map at every such position: ArrayList.get throws
     * IndexOutOfBoundsException past the end, and a null list throws NullPointerException.
     */
    public ArrayList<HashMap> items;
    public Viewholder_guanlipaisongyuan_selleat_forshangjia guanliPaisongyuanHolder;
    public Viewholder_infuwuyuan_xiuxianyule_guanli infuwuyuanGuanliHolder;
    public Viewholder_mymendian_forboss mymendianBossHolder;
    public Viewholder_mymendian_foryuangong mymendianYuangongHolder;
    public Viewholder_myxiaofeicount_forxiaofeizhe xiaofeiCountHolder;
    public Viewholder_myxiaofeidan_jianhua_forbossorfuwuyuan xiaofeidanJianhuaHolder;
    public Viewholder_myxiaofeidan_selleat_forpaisongyuan xiaofeidanPaisongyuanHolder;
    public Viewholder_selleat_caidanneirong_select caidanNeirongHolder;
    public Viewholder_xiangdan_selleat xiangdanHolder;
    public Viewholder_incaidanbyshangjia_selleat incaidanSelleatHolder;
    public Viewholder_jiatingchengyuan jiatingChengyuanHolder;
    public Viewholder_koufaxiangqing_selleat koufaXiangqingHolder;
    public Viewholder_rukuxiangdan_selleat_forshangjia rukuXiangdanHolder;
    public Viewholder_inroom_xiuxianyuleorjiudiankefang_forshangjia inroomHolder;
    /**
     * Supplies the row count, the view type and the map each row binds from. onBindViewHolder
     * reads its map through getItem(position) while the reservation helpers read items, so both
     * sources must agree on what sits at each position.
     */
    public TreeData dataProvider;
    /**
     * Passed to each holder's constructor when the holder is created. A listener assigned later
     * does not change the reference that existing holders were given.
     */
    public OnItemClickListener itemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
//创建视图持有者实例
        if (viewType != emptyViewType) {
            // Types 4 to 17, 19, 24 and 25 have their own layouts. Any other value except
            // emptyViewType, such as 3 or 18, reaches default and gets the selection layout. Each
            // layout is inflated against parent with attachToRoot false, because RecyclerView
            // attaches item views itself.
            switch (viewType) {
                case 4:
                    currentItemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fujinshangjia,parent,false);
                    fujinShangjiaHolder =new ViewHolder_fujinshangjia(currentItemView,itemClickListener);
                    return  fujinShangjiaHolder;
                case 5:
                    currentItemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_guanlifuwuyuan_xiuxiangyule_guanli,parent,false);
                    guanliChakaHolder =new Viewholder_guanlifuwuyuan_xiuxiangyule_guanli_chaka(currentItemView, itemClickListener);
                    return  guanliChakaHolder;
                case 6:
                    currentItemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_guanlipaisongyuan_selleat_forshangjia,parent,false);
                    guanliPaisongyuanHolder =new Viewholder_guanlipaisongyuan_selleat_forshangjia(currentItemView,itemClickListener);
                    return  guanliPaisongyuanHolder;
                case 7:
                    currentItemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_incaidangbyshangjia_selleat,parent,false);
                    incaidanSelleatHolder =new Viewholder_incaidanbyshangjia_selleat(currentItemView,itemClickListener);
                    return  incaidanSelleatHolder;
                case 8:
                    currentItemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_infuwuyuan_xiuxiangyule_guanli,parent,false);
                    infuwuyuanGuanliHolder =new Viewholder_infuwuyuan_xiuxianyule_guanli(currentItemView,itemClickListener);
                    return  infuwuyuanGuanliHolder;
                case 9:
                    currentItemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_koufaxiangqing_selleat,parent,false);
                    koufaXiangqingHolder =new Viewholder_koufaxiangqing_selleat(currentItemView,itemClickListener);
                    return  koufaXiangqingHolder;
                case 10:
                    currentItemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mymendian_forboss,parent,false);
                    mymendianBossHolder =new Viewholder_mymendian_forboss(currentItemView,itemClickListener);
                    return  mymendianBossHolder;
                case 11:
                    currentItemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mymendian_foryuangong,parent,false);
                    mymendianYuangongHolder =new Viewholder_mymendian_foryuangong(currentItemView,itemClickListener);
                    return  mymendianYuangongHolder;
                case 12:
                    currentItemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_myxiaofeicount_xiaofeizhe,parent,false);
                    xiaofeiCountHolder =new Viewholder_myxiaofeicount_forxiaofeizhe(currentItemView,itemClickListener);
                    return  xiaofeiCountHolder;
                case 13:
                    currentItemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan,parent,false);
                    xiaofeidanJianhuaHolder =new Viewholder_myxiaofeidan_jianhua_forbossorfuwuyuan(currentItemView,itemClickListener);
                    return  xiaofeidanJianhuaHolder;
                case 14:
                    currentItemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_myxiaofeidan_selleat_forpaisongyuan,parent,false);
                    xiaofeidanPaisongyuanHolder =new Viewholder_myxiaofeidan_selleat_forpaisongyuan(currentItemView,itemClickListener);
                    return  xiaofeidanPaisongyuanHolder;
                case 15:
                    currentItemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_inroom_xiuxiangyuleorjiudiankefang_forshangjia,parent,false);
                    inroomHolder =new Viewholder_inroom_xiuxianyuleorjiudiankefang_forshangjia(currentItemView,itemClickListener);
                    return  inroomHolder;
                case 16:
                    currentItemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_selleat_caidangneirong,parent,false);
                    caidanNeirongHolder =new Viewholder_selleat_caidanneirong_select(currentItemView,itemClickListener);
                    return  caidanNeirongHolder;
                case 17:
                    currentItemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_xiangdan_selleat_xiaofeizhe,parent,false);
                    xiangdanHolder =new Viewholder_xiangdan_selleat(currentItemView,itemClickListener);
                    return  xiangdanHolder;
                case 19:
                    currentItemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ruku_selleat_forshangjia,parent,false);
                    rukuXiangdanHolder =new Viewholder_rukuxiangdan_selleat_forshangjia(currentItemView,itemClickListener);
                    return  rukuXiangdanHolder;
                case 24:

                    currentItemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_jiatingchengyuanitem,parent,false);
                    jiatingChengyuanHolder=new Viewholder_jiatingchengyuan(currentItemView,itemClickListener);
                    return jiatingChengyuanHolder;
                case 25:

                    currentItemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_zanzhu_itemview,parent,false);
                    zanzhuHolder=new Viewholder_zanzhu_itemview(currentItemView,itemClickListener);
                    return zanzhuHolder;
                default:
                    // Every type not listed above, including 18 and 20 to 23, lands here. The
                    // final else branch of onBindViewHolder expects exactly this holder class.
                    currentItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_xiuxiangyule_select, parent, false);
                    xiuxiangyuleSelectHolder=new Viewholder_xiuxiangyule_select(currentItemView,itemClickListener);
                            return xiuxiangyuleSelectHolder;

            }
        } else {
            // Only a view type equal to emptyViewType reaches this layout. Its holder receives the
            // listener like the others, but onBindViewHolder does nothing with it beyond the cast.
            currentItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_forempty, parent, false);
            emptyHolder =new Viewholder_forempty(currentItemView,itemClickListener);
            return  emptyHolder;
        }
    }
    /**
     * Declared apart from the other holder fields but used the same way: it holds the
     * selection-layout holder most recently created or bound.
     */
    public Viewholder_xiuxiangyule_select xiuxiangyuleSelectHolder;


    /**
     * Chooses a branch by holder class, not by view type, so the order of the instanceof checks
     * matters. Each branch casts the holder and stores it in its field before writing views. Most
     * fields follow one pattern: check containsKey, compare with "", then write the value or a
     * placeholder. RecyclerView reuses holders, so a view that a branch writes only for non-empty
     * values keeps whatever the holder's previous row put there.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The map is fetched for every holder kind, including the empty and family-member rows,
        // which read nothing from it.
        HashMap map = dataProvider.getItem(position);
        // Nearby-merchant row. This check comes first, and every other holder kind is tested in
        // the else chain below.
        if (holder instanceof ViewHolder_fujinshangjia) {
            this.fujinShangjiaHolder = (ViewHolder_fujinshangjia)holder;
            // position + 1 + "" adds as integers first and concatenates last, so position 0 shows
            // "1" and position 9 shows "10".
            fujinShangjiaHolder.serialView.setText(position + 1 + "");
            // Each image is set only from a non-empty URI string. With the key missing or empty,
            // the image view is left as it was, which on a reused holder is the previous row's
            // picture.
            if (map.containsKey("suolvetusrcuri")) {
                if (!map.get("suolvetusrcuri").equals("")) {
                    fujinShangjiaHolder.thumbnailView.setImageURI(Uri.parse((String) map.get("suolvetusrcuri")));

                }
            }
            if (map.containsKey("fulltusrcuri")) {
                if (!map.get("fulltusrcuri").equals("")) {
                    fujinShangjiaHolder.fullImageView.setImageURI(Uri.parse((String) map.get("fulltusrcuri"))); } }
            // Category and shop name are written only for non-empty values. An empty value
            // therefore leaves the text that a reused holder showed for its previous row.
            if (map.containsKey("leibie")) { if (!map.get("leibie").equals("")) {fujinShangjiaHolder.categoryView.setText((String) map.get("leibie"));}}
            if (map.containsKey("shangjianame")) {
                if (!map.get("shangjianame").equals("")) {
                    fujinShangjiaHolder.shopNameView.setText((String) map.get("shangjianame"));
                }
            }
            // Both coordinates must be present and non-empty before they are parsed as decimals such
            // as "116.39". When both are present, distanceView is not written in this block.
            if (map.containsKey("shangjiajingdu")&&map.containsKey("shangjiaweidu")) {
                if (!map.get("shangjiajingdu").equals("")&&!map.get("shangjiaweidu").equals("")) {
                    Double jingdu = Double.valueOf((String) map.get("shangjiajingdu"));
                    Double weidu = Double.valueOf((String) map.get("shangjiaweidu"));
                } else {
                    fujinShangjiaHolder.distanceView.setText("商家未提供经纬度或GPS未打开 ");
                }
            } else {
                fujinShangjiaHolder.distanceView.setText("商家未提供经纬度或GPS未打开 ");
            }
            // shangjiazhifusport has four outcomes. Missing or empty shows weixinPayView with the
            // 商家未开通线上支付 text and hides alipayView. "weixin" shows only weixinPayView, "zhifubao"
            // shows only alipayView, and any other non-empty value shows both. Only the
            // missing-or-empty outcome writes text into weixinPayView.
            if (map.containsKey("shangjiazhifusport")) {
                if (map.get("shangjiazhifusport").equals("")) {
                    fujinShangjiaHolder.weixinPayView.setVisibility(View.VISIBLE);
                    fujinShangjiaHolder.weixinPayView.setText("  商家未开通线上支付");
                    fujinShangjiaHolder.alipayView.setVisibility(View.GONE);

                } else {
                    if (map.get("shangjiazhifusport").equals("weixin")) {
                        fujinShangjiaHolder.weixinPayView.setVisibility(View.VISIBLE);
                        fujinShangjiaHolder.alipayView.setVisibility(View.GONE);
                    } else {
                        if (map.get("shangjiazhifusport").equals("zhifubao")) {
                            fujinShangjiaHolder.weixinPayView.setVisibility(View.GONE);
                            fujinShangjiaHolder.alipayView.setVisibility(View.VISIBLE);

                        } else {
                            fujinShangjiaHolder.weixinPayView.setVisibility(View.VISIBLE);
                            fujinShangjiaHolder.alipayView.setVisibility(View.VISIBLE);
                        }

                    }
                }} else {
                fujinShangjiaHolder.weixinPayView.setVisibility(View.VISIBLE);
                fujinShangjiaHolder.weixinPayView.setText("  商家未开通线上支付");
                fujinShangjiaHolder.alipayView.setVisibility(View.GONE);
            }


            // A missing or empty rating shows 暂无评价; otherwise the value is parsed to an int and
            // mapped by the switch. 3 has no case and falls to default, so "3" shows 好, the same
            // text as any number outside 0 to 5, such as "7".
            if (map.containsKey("shangjiapingjia")) {
                if (map.get("shangjiapingjia").equals("")) {
                    fujinShangjiaHolder.ratingView.setText("暂无评价");
                } else {
                    // toString() accepts either a String or an Integer under this key. A
                    // non-numeric string such as "4.5" or "abc" makes Integer.valueOf throw
                    // NumberFormatException, and the bind fails.
                    switch (Integer.valueOf(map.get("shangjiapingjia").toString())) {
                        case 5:
                            fujinShangjiaHolder.ratingView.setText("强烈支持推荐");

                            break;
                        case 4:
                            fujinShangjiaHolder.ratingView.setText("很好");
                            break;
                        case 2:
                            fujinShangjiaHolder.ratingView.setText("一般");
                            break;
                        case 1:
                            fujinShangjiaHolder.ratingView.setText("差评");
                            break;
                        case 0:
                            fujinShangjiaHolder.ratingView.setText("虚假或服务恶劣");
                            break;
                        default:
                            fujinShangjiaHolder.ratingView.setText("好");
                            break;

                    }
                }
            } else {
                fujinShangjiaHolder.ratingView.setText("暂无评价");
            }
            // The business status is shown as stored, with no decoding. The staff-facing store
            // row, by contrast, turns codes "0" to "2" into words.
            if (map.containsKey("yingyezhuangtai")) {
                if (!map.get("yingyezhuangtai").equals("")) {
                    fujinShangjiaHolder.statusView.setText(map.get("yingyezhuangtai").toString());
                } else {
                    fujinShangjiaHolder.statusView.setText("状态未明");

                }
            } else {
                fujinShangjiaHolder.statusView.setText("状态未明");

            }
            // The (boolean) cast unboxes a Boolean, so the stored value must be Boolean true or
            // false. The string "true" throws ClassCastException and a null value throws
            // NullPointerException. A missing key hides the detail layout.
            if (map.containsKey("xiangxily_fujinshangjia")) {
                if ((boolean) map.get("xiangxily_fujinshangjia")) {
                    fujinShangjiaHolder.detailLayout.setVisibility(View.VISIBLE);
                } else {
                    fujinShangjiaHolder.detailLayout.setVisibility(View.GONE);
                }
            } else {
                fujinShangjiaHolder.detailLayout.setVisibility(View.GONE);
            }
            // Same rule for the action layout: it shows only for a stored Boolean true, and a
            // missing key or false hides it.
            if (map.containsKey("caozuoly_fujinshangjia")) {
                if ((boolean) map.get("caozuoly_fujinshangjia")) {
                    fujinShangjiaHolder.actionLayout.setVisibility(View.VISIBLE);
                } else {
                    fujinShangjiaHolder.actionLayout.setVisibility(View.GONE);
                }
            } else {
                fujinShangjiaHolder.actionLayout.setVisibility(View.GONE);
            }

            // Notice, introduction, service content, hours and the abnormal marker each get a
            // fixed placeholder when missing or empty, so these five views are rewritten on every
            // bind of this row.
            if (map.containsKey("gonggaobeizhu")) {
                if (!map.get("gonggaobeizhu").equals("")) {
                    fujinShangjiaHolder.remarkView.setText(map.get("gonggaobeizhu").toString());
                } else {
                    fujinShangjiaHolder.remarkView.setText("暂无公告");

                }
            } else {
                fujinShangjiaHolder.remarkView.setText("暂无公告");

            }
            if (map.containsKey("shangjiajianjie")) {
                if (!map.get("shangjiajianjie").equals("")) {
                    fujinShangjiaHolder.introView.setText(map.get("shangjiajianjie").toString());
                } else {
                    fujinShangjiaHolder.introView.setText("无简介");

                }
            } else {
                fujinShangjiaHolder.introView.setText("无简介");
            }
            if (map.containsKey("fuwuneirong")) {
                if (!map.get("fuwuneirong").equals("")) {
                    fujinShangjiaHolder.serviceContentView.setText(map.get("fuwuneirong").toString());
                } else {
                    fujinShangjiaHolder.serviceContentView.setText("未注明");

                }
            } else {
                fujinShangjiaHolder.serviceContentView.setText("未注明");

            }
            if (map.containsKey("yingyeshijian")) {
                if (!map.get("yingyeshijian").equals("")) {
                    fujinShangjiaHolder.timeView.setText(map.get("yingyeshijian").toString());
                } else {
                    fujinShangjiaHolder.timeView.setText("未注明");

                }
            } else {
                fujinShangjiaHolder.timeView.setText("未注明");

            }
            if(map.containsKey("yichangbiaoshi")){
                if(!map.get("yichangbiaoshi").equals("")){
                    fujinShangjiaHolder.abnormalView.setText(map.get("yichangbiaoshi").toString());
                }else {
                    fujinShangjiaHolder.abnormalView.setText("暂无");}
            }else{
                fujinShangjiaHolder.abnormalView.setText("暂无");
            }
        }
        else {

            // Staff management row. Each text view gets either the stored value or a placeholder,
            // so all seventeen views are rewritten on every bind and nothing carries over from a
            // reused holder.
            if (holder instanceof Viewholder_guanlifuwuyuan_xiuxiangyule_guanli_chaka) {
                 guanliChakaHolder = (Viewholder_guanlifuwuyuan_xiuxiangyule_guanli_chaka)holder;
                guanliChakaHolder.serialView.setText(position + 1 + "");
                if (map.containsKey("fuwuleibie")) {
                    if (!map.get("fuwuleibie").equals("")) {
                        guanliChakaHolder.categoryView.setText(map.get("fuwuleibie").toString());
                    } else {
                        guanliChakaHolder.categoryView.setText("未指定");
                    }
                } else {
                    guanliChakaHolder.categoryView.setText("未指定");
                }
                if (map.containsKey("bianhao")) {
                    if (!map.get("bianhao").equals("")) {
                        guanliChakaHolder.numberView.setText(map.get("bianhao").toString());
                    } else {
                        guanliChakaHolder.numberView.setText("未指定");

                    }
                } else {
                    guanliChakaHolder.numberView.setText("未指定");
                }
                if (map.containsKey("nicheng")) {
                    if (!map.get("nicheng").equals("")) {
                        guanliChakaHolder.nicknameView.setText(map.get("nicheng").toString());
                    } else {
                        guanliChakaHolder.nicknameView.setText("未绑定");

                    }
                } else {
                    guanliChakaHolder.nicknameView.setText("未绑定");
                }
                if (map.containsKey("zuijinfuwutime")) {
                    if (!map.get("zuijinfuwutime").equals("")) {
                        guanliChakaHolder.lastServiceTimeView.setText(map.get("zuijinfuwutime").toString());
                    } else {
                        guanliChakaHolder.lastServiceTimeView.setText("未开展");

                    }
                } else {
                    guanliChakaHolder.lastServiceTimeView.setText("未开展");
                }
                // Same 0 to 5 scale as the merchant rating, with service wording, so "3" again
                // falls to default and shows 服务良好. The value is cast to String before parsing, so
                // an Integer stored here throws ClassCastException, unlike the toString() read
                // used for shangjiapingjia.
                if (map.containsKey("zuijinfuwupingjia")) {
                    if (!map.get("zuijinfuwupingjia").equals("")) {
                        switch (Integer.valueOf((String) map.get("zuijinfuwupingjia"))) {
                            case 5:
                                guanliChakaHolder.lastRatingView.setText("极力推荐");

                                break;
                            case 4:
                                guanliChakaHolder.lastRatingView.setText("服务优");
                                break;
                            case 2:
                                guanliChakaHolder.lastRatingView.setText("服务一般");
                                break;

                            case 1:
                                guanliChakaHolder.lastRatingView.setText("服务差");
                                break;
                            case 0:
                                guanliChakaHolder.lastRatingView.setText("服务恶劣");
                                break;
                            default:
                                guanliChakaHolder.lastRatingView.setText("服务良好");
                                break;

                        }
                    } else {
                        guanliChakaHolder.lastRatingView.setText("无评价");
                    }
                } else {
                    guanliChakaHolder.lastRatingView.setText("无评价");
                }
                if (map.containsKey("gongzuozhuangtai")) {
                    if (!map.get("gongzuozhuangtai").equals("")) {
                        guanliChakaHolder.workStatusView.setText(map.get("gongzuozhuangtai").toString());
                    } else {
                        guanliChakaHolder.workStatusView.setText("状态未明");

                    }
                } else {
                    guanliChakaHolder.workStatusView.setText("状态未明");
                }
                // The average rating uses the same mapping and the same String-cast rule as the
                // latest rating above.
                if (map.containsKey("pingjunfuwupingjia")) {
                    if (!map.get("pingjunfuwupingjia").equals("")) {
                        switch (Integer.valueOf((String) map.get("pingjunfuwupingjia"))) {
                            case 5:
                                guanliChakaHolder.averageRatingView.setText("极力推荐");

                                break;
                            case 4:
                                guanliChakaHolder.averageRatingView.setText("服务优");
                                break;
                            case 2:
                                guanliChakaHolder.averageRatingView.setText("服务一般");
                                break;

                            case 1:
                                guanliChakaHolder.averageRatingView.setText("服务差");
                                break;
                            case 0:
                                guanliChakaHolder.averageRatingView.setText("服务恶劣");
                                break;
                            default:
                                guanliChakaHolder.averageRatingView.setText("服务良好");
                                break;
                        }
                    } else {
                        guanliChakaHolder.averageRatingView.setText("无评价");
                    }
                } else {
                    guanliChakaHolder.averageRatingView.setText("无评价");
                }
                // Counts and money amounts are displayed as stored, with no parsing or formatting.
                // A missing or empty value shows "0".
                if (map.containsKey("daydancount")) {
                    if (!map.get("daydancount").equals("")) {
                        guanliChakaHolder.dayOrderCountView.setText(map.get("daydancount").toString());
                    } else {
                        guanliChakaHolder.dayOrderCountView.setText("0");

                    }
                } else {
                    guanliChakaHolder.dayOrderCountView.setText("0");

                }
                if (map.containsKey("daymoney")) {
                    if (!map.get("daymoney").equals("")) {
                        guanliChakaHolder.dayMoneyView.setText(map.get("daymoney").toString());
                    } else {
                        guanliChakaHolder.dayMoneyView.setText("0");

                    }
                } else {
                    guanliChakaHolder.dayMoneyView.setText("0");

                }
                if (map.containsKey("monthdancount")) {
                    if (!map.get("monthdancount").equals("")) {
                        guanliChakaHolder.monthOrderCountView.setText(map.get("monthdancount").toString());
                    } else {
                        guanliChakaHolder.monthOrderCountView.setText("0");

                    }
                } else {
                    guanliChakaHolder.monthOrderCountView.setText("0");

                }
                if (map.containsKey("monthmoney")) {
                    if (!map.get("monthmoney").equals("")) {
                        guanliChakaHolder.monthMoneyView.setText(map.get("monthmoney").toString());
                    } else {
                        guanliChakaHolder.monthMoneyView.setText("0");

                    }
                } else {
                    guanliChakaHolder.monthMoneyView.setText("0");

                }
                // KPI, both commissions, the KPI note and the rater each fall back to their own
                // placeholder. The commission with KPI and the commission without it are
                // independent, so either can show a value while the other shows 无提成.
                if (map.containsKey("monthkpi")) {
                    if (!map.get("monthkpi").equals("")) {
                        guanliChakaHolder.monthKpiView.setText(map.get("monthkpi").toString());

                    } else {
                        guanliChakaHolder.monthKpiView.setText("无考评记录");

                    }
                } else {
                    guanliChakaHolder.monthKpiView.setText("无考评记录");
                }
                if (map.containsKey("monthticheng_nokpi")) {
                    if (!map.get("monthticheng_nokpi").equals("")) {
                        guanliChakaHolder.monthCommissionNoKpiView.setText(map.get("monthticheng_nokpi").toString());
                    } else {
                        guanliChakaHolder.monthCommissionNoKpiView.setText("无提成");
                    }
                } else {
                    guanliChakaHolder.monthCommissionNoKpiView.setText("无提成");
                }
                if (map.containsKey("monthticheng_bykpi")) {
                    if (!map.get("monthticheng_bykpi").equals("")) {
                        guanliChakaHolder.monthCommissionView.setText(map.get("monthticheng_bykpi").toString());
                    } else {
                        guanliChakaHolder.monthCommissionView.setText("无提成");
                    }
                } else {
                    guanliChakaHolder.monthCommissionView.setText("无提成");
                }
                if (map.containsKey("kpishuoming")) {
                    if (!map.get("kpishuoming").equals("")) {
                        guanliChakaHolder.monthKpiDescView.setText(map.get("kpishuoming").toString());
                    } else {
                        guanliChakaHolder.monthKpiDescView.setText("无说明");
                    }
                } else {
                    guanliChakaHolder.monthKpiDescView.setText("无说明");
                }
                if (map.containsKey("kpibywho")) {
                    if (!map.get("kpibywho").equals("")) {
                        guanliChakaHolder.kpiByWhoView.setText(map.get("kpibywho").toString());
                    } else {
                        guanliChakaHolder.kpiByWhoView.setText("无记录");

                    }
                } else {
                    guanliChakaHolder.kpiByWhoView.setText("无记录");
                }
            } else if (holder instanceof Viewholder_guanlipaisongyuan_selleat_forshangjia) {
                 // Delivery-staff management row for the merchant. All ten text views and both
                 // layouts at the end are set on every bind, either from the map or from a
                 // placeholder.
                 guanliPaisongyuanHolder = (Viewholder_guanlipaisongyuan_selleat_forshangjia)holder;
                guanliPaisongyuanHolder.serialView.setText(position + 1 + "");

                if (map.containsKey("gongzuozhuangtai")) {
                    if (!map.get("gongzuozhuangtai").equals("")) {
                        guanliPaisongyuanHolder.statusView.setText(map.get("gongzuozhuangtai").toString());

                    } else {
                        guanliPaisongyuanHolder.statusView.setText("状态未明");

                    }

                } else {
                    guanliPaisongyuanHolder.statusView.setText("状态未明");

                }if (map.containsKey("paisongyuanname")) {
                    if (!map.get("paisongyuanname").equals("")) {
                        guanliPaisongyuanHolder.nameView.setText(map.get("paisongyuanname").toString());
                    } else {
                        guanliPaisongyuanHolder.nameView.setText("不存在");

                    }
                } else {
                    guanliPaisongyuanHolder.nameView.setText("不存在");

                }if (map.containsKey("kehupingjia")) {
                    // The customer rating uses the same 0 to 5 mapping and String-cast rule as the
                    // staff row, so "3" shows 服务良好.
                    if (!map.get("kehupingjia").equals("")) {
                        switch (Integer.valueOf((String) map.get("kehupingjia"))) {
                            case 5:
                                guanliPaisongyuanHolder.ratingView.setText("极力推荐");

                                break;
                            case 4:
                                guanliPaisongyuanHolder.ratingView.setText("服务优");
                                break;
                            case 2:
                                guanliPaisongyuanHolder.ratingView.setText("服务一般");
                                break;

                            case 1:
                                guanliPaisongyuanHolder.ratingView.setText("服务差");
                                break;
                            case 0:
                                guanliPaisongyuanHolder.ratingView.setText("服务恶劣");
                                break;
                            default:
                                guanliPaisongyuanHolder.ratingView.setText("服务良好");
                                break;
                        }
                    } else {
                        guanliPaisongyuanHolder.ratingView.setText("无评价");
                    }
                } else {
                    guanliPaisongyuanHolder.ratingView.setText("无评价");
                }if (map.containsKey("monthticheng_nokpi")) {
                    // Here monthticheng_nokpi feeds monthMoneyView and dayticheng_nokpi feeds
                    // dayMoneyView, and both fall back to 无提成. Order counts, deduction and
                    // settlement amounts fall back to "0" instead.
                    if (!map.get("monthticheng_nokpi").equals("")) {
                        guanliPaisongyuanHolder.monthMoneyView.setText(map.get("monthticheng_nokpi").toString());
                    } else {
                        guanliPaisongyuanHolder.monthMoneyView.setText("无提成");
                    }
                } else {
                    guanliPaisongyuanHolder.monthMoneyView.setText("无提成");
                }
                if (map.containsKey("dayticheng_nokpi")) {
                    if (!map.get("dayticheng_nokpi").equals("")) {
                        guanliPaisongyuanHolder.dayMoneyView.setText(map.get("dayticheng_nokpi").toString());
                    } else {
                        guanliPaisongyuanHolder.dayMoneyView.setText("无提成");
                    }
                } else {
                    guanliPaisongyuanHolder.dayMoneyView.setText("无提成");
                }if (map.containsKey("daydancount")) {
                    if (!map.get("daydancount").equals("")) {
                        guanliPaisongyuanHolder.dayCountView.setText(map.get("daydancount").toString());
                    } else {
                        guanliPaisongyuanHolder.dayCountView.setText("0");

                    }
                } else {
                    guanliPaisongyuanHolder.dayCountView.setText("0");

                }
                if (map.containsKey("monthdancount")) {
                    if (!map.get("monthdancount").equals("")) {
                        guanliPaisongyuanHolder.monthCountView.setText(map.get("monthdancount").toString());
                    } else {
                        guanliPaisongyuanHolder.monthCountView.setText("0");

                    }
                } else {
                    guanliPaisongyuanHolder.monthCountView.setText("0");

                }

                if (map.containsKey("koufamoney")) {
                    if (!map.get("koufamoney").equals("")) {
                        guanliPaisongyuanHolder.deductionMoneyView.setText(map.get("koufamoney").toString());
                    } else {
                        guanliPaisongyuanHolder.deductionMoneyView.setText("0");

                    }
                } else {
                    guanliPaisongyuanHolder.deductionMoneyView.setText("0");

                }
                if (map.containsKey("jiesuanmoney")) {
                    if (!map.get("jiesuanmoney").equals("")) {
                        guanliPaisongyuanHolder.settleMoneyView.setText(map.get("jiesuanmoney").toString());
                    } else {
                        guanliPaisongyuanHolder.settleMoneyView.setText("0");

                    }
                } else {
                    guanliPaisongyuanHolder.settleMoneyView.setText("0");

                }
                // jiamenzhuangtai has three outcomes. "5" shows applicationLayout and hides
                // memberLayout. Any other non-empty value shows memberLayout and hides
                // applicationLayout. Missing or empty hides both. The comparison is on the string,
                // so an Integer 5 counts as any other value.
                if (map.containsKey("jiamenzhuangtai")) {
                    if (!map.get("jiamenzhuangtai").equals("")) {
                        if (map.get("jiamenzhuangtai").equals("5")) {
                            guanliPaisongyuanHolder.memberLayout.setVisibility(View.GONE);
                            guanliPaisongyuanHolder.applicationLayout.setVisibility(View.VISIBLE);
                        } else {
                            guanliPaisongyuanHolder.memberLayout.setVisibility(View.VISIBLE);
                            guanliPaisongyuanHolder.applicationLayout.setVisibility(View.GONE);
                        }
                    } else {
                        guanliPaisongyuanHolder.memberLayout.setVisibility(View.GONE);
                        guanliPaisongyuanHolder.applicationLayout.setVisibility(View.GONE);
                    }
                } else {
                    guanliPaisongyuanHolder.memberLayout.setVisibility(View.GONE);
                    guanliPaisongyuanHolder.applicationLayout.setVisibility(View.GONE);
                }
            } else if (holder instanceof Viewholder_incaidanbyshangjia_selleat) {
                 // Merchant's own menu-item row. Image, name, commission and stock are written
                 // only for non-empty values, while the price, the edit layout and the two supply
                 // texts get a value on every bind.
                 incaidanSelleatHolder = (Viewholder_incaidanbyshangjia_selleat)holder;
                incaidanSelleatHolder.serialText.setText(position + 1 + "");

                if (map.containsKey("shipinsuolvetu")) {
                    if (!map.get("shipinsuolvetu").equals("")) {
                        Uri uri = Uri.parse(map.get("shipinsuolvetu").toString());
                        incaidanSelleatHolder.pictureImage.setImageURI(uri);
                    }
                }
                if (map.containsKey("shipinname")) {
                    if (!map.get("shipinname").equals("")) {
                        incaidanSelleatHolder.productNameText.setText(map.get("shipinname").toString());
                    }
                }
                // With a non-empty unit, price and unit are joined by a slash, so "18" and "kg"
                // give "18/kg". An empty or missing unit shows just "18", and a missing or empty
                // price shows 价格未明 whatever the unit.
                if (map.containsKey("shipinjiage")) {
                    if (!map.get("shipinjiage").equals("")) {
                        if (map.containsKey("shipinjiagedanwei")) {
                            if (!map.get("shipinjiagedanwei").equals("")) {
                                incaidanSelleatHolder.priceText.setText(map.get("shipinjiage").toString() + "/" + map.get("shipinjiagedanwei").toString());
                            } else {
                                incaidanSelleatHolder.priceText.setText(map.get("shipinjiage").toString());
                            }

                        }else{incaidanSelleatHolder.priceText.setText(map.get("shipinjiage").toString());}
                    } else {
                        incaidanSelleatHolder.priceText.setText("价格未明");

                    }
                } else {
                    incaidanSelleatHolder.priceText.setText("价格未明");

                }
                if (map.containsKey("shipintichengbili")) {
                    if (!map.get("shipintichengbili").equals("")) {
                        incaidanSelleatHolder.commissionText.setText(map.get("shipintichengbili").toString());
                    }
                }
                if(map.containsKey("shipinkucun")){
                    if(!map.get("shipinkucun").equals("")){
                        incaidanSelleatHolder.stockText.setText(map.get("shipinkucun").toString());

                    }
                }
                // Only presence counts here: any value under lyeditcaidan, even an empty string or
                // false, shows the edit layout.
                if (map.containsKey("lyeditcaidan")) {
                    incaidanSelleatHolder.editLayout.setVisibility(View.VISIBLE);}
                else{incaidanSelleatHolder.editLayout.setVisibility(View.GONE);}
                // Also presence only. Any stored shipinzhuangtai, empty included, sets both the
                // status text and the toggle button text to 无法供货, and only a missing key gives
                // 供货正常.
                if(map.containsKey("shipinzhuangtai")){
                    incaidanSelleatHolder.statusText.setText("无法供货");
                    incaidanSelleatHolder.productStatusToggleButton.setText("无法供货");

                }else{
                    incaidanSelleatHolder.statusText.setText("供货正常");
                    incaidanSelleatHolder.productStatusToggleButton.setText("供货正常");}



            }else if (holder instanceof Viewholder_infuwuyuan_xiuxianyule_guanli){
                // Service-staff management row. The serial number is written after the avatar, and
                // the category, price and commission texts are written only for non-empty values.
                infuwuyuanGuanliHolder = (Viewholder_infuwuyuan_xiuxianyule_guanli)holder;

                if(map.containsKey("touxiang")){
                    if(!map.get("touxiang").equals("")){
                        Uri uri= Uri.parse(map.get("touxiang").toString());
                        infuwuyuanGuanliHolder.avatarImage.setImageURI(uri);
                    }
                }
                infuwuyuanGuanliHolder.serialText.setText(position+1+"");
                if(map.containsKey("fuwuleibie")){if(!map.get("fuwuleibie").equals("")){infuwuyuanGuanliHolder.categoryText.setText((String) map.get("fuwuleibie"));}}
                if(map.containsKey("bianhao")){
                    if(!map.get("bianhao").equals("")){
                        infuwuyuanGuanliHolder.codeText.setText((String) map.get("bianhao"));

                    }else{
                        infuwuyuanGuanliHolder.codeText.setText("无编号");

                    }
                }else {
                    infuwuyuanGuanliHolder.codeText.setText("无编号");

                }
                // A non-empty nickname shows the four bound-state layouts. A missing or empty
                // nickname writes 未绑定服务员 and hides all four, so the layouts always match the
                // nickname text.
                if(map.containsKey("nicheng")){
                    if(!map.get("nicheng").equals("")){
                        infuwuyuanGuanliHolder.nicknameText.setText((String) map.get("nicheng"));
                        infuwuyuanGuanliHolder.boundInfoLayout.setVisibility(View.VISIBLE);
                        infuwuyuanGuanliHolder.boundDetailLayout.setVisibility(View.VISIBLE);
                        infuwuyuanGuanliHolder.unbindLayout.setVisibility(View.VISIBLE);
                        infuwuyuanGuanliHolder.boundActionLayout.setVisibility(View.VISIBLE);

                    }else{infuwuyuanGuanliHolder.nicknameText.setText("未绑定服务员");
                        infuwuyuanGuanliHolder.boundInfoLayout.setVisibility(View.GONE);
                        infuwuyuanGuanliHolder.boundDetailLayout.setVisibility(View.GONE);
                        infuwuyuanGuanliHolder.unbindLayout.setVisibility(View.GONE);
                        infuwuyuanGuanliHolder.boundActionLayout.setVisibility(View.GONE);

                    }

                }else {
                    infuwuyuanGuanliHolder.nicknameText.setText("未绑定服务员");
                    infuwuyuanGuanliHolder.boundInfoLayout.setVisibility(View.GONE);
                    infuwuyuanGuanliHolder.boundDetailLayout.setVisibility(View.GONE);
                    infuwuyuanGuanliHolder.unbindLayout.setVisibility(View.GONE);
                    infuwuyuanGuanliHolder.boundActionLayout.setVisibility(View.GONE);

                }
                if(map.containsKey("jiage")){if(!map.get("jiage").equals("")){infuwuyuanGuanliHolder.priceText.setText((String) map.get("jiage"));}}
                if(map.containsKey("fuwutichengbili")){if(!map.get("fuwutichengbili").equals("")){infuwuyuanGuanliHolder.serviceCommissionText.setText((String) map.get("fuwutichengbili"));}}
                // The presence of caozuoly_infuwuyuan_guanli, with any value, shows the operation
                // layout; its absence hides it.
                if(map.containsKey("caozuoly_infuwuyuan_guanli")){
                    infuwuyuanGuanliHolder.operateLayout.setVisibility(View.VISIBLE);
                }else{
                    infuwuyuanGuanliHolder.operateLayout.setVisibility(View.GONE);
                }
                // consumerDiscountEdit shows 可见 for any non-empty value and 不可见 for a missing or
                // empty one. The stored value itself is not displayed.
                if(map.containsKey("kejiantoxiaofeizhe")){
                    if(!map.get("kejiantoxiaofeizhe").equals("")){
                        infuwuyuanGuanliHolder.consumerDiscountEdit.setText("可见");
                    }else{
                        infuwuyuanGuanliHolder.consumerDiscountEdit.setText("不可见");
                    }
                }else{
                    infuwuyuanGuanliHolder.consumerDiscountEdit.setText("不可见");
                }
                // Any value other than "5", an empty string included, shows the duty and status
                // layouts. "5", which the spinner mapping below labels 申请入职, hides them, and so
                // does a missing key.
                if(map.containsKey("shanggangzhuangtai")){
                    if(!map.get("shanggangzhuangtai").equals("5")){
                        infuwuyuanGuanliHolder.dutyActionLayout.setVisibility(View.VISIBLE);
                        infuwuyuanGuanliHolder.statusLayout.setVisibility(View.VISIBLE);
                    }else{
                        infuwuyuanGuanliHolder.dutyActionLayout.setVisibility(View.GONE);
                        infuwuyuanGuanliHolder.statusLayout.setVisibility(View.GONE);
                    }
                }else{
                    infuwuyuanGuanliHolder.dutyActionLayout.setVisibility(View.GONE);
                    infuwuyuanGuanliHolder.statusLayout.setVisibility(View.GONE);
                }
                if(map.containsKey("monthkpi")){
                    if(!map.get("monthkpi").equals("")){
                        infuwuyuanGuanliHolder.kpiEdit.setText((String) map.get("monthkpi"));
                    }else{infuwuyuanGuanliHolder.kpiEdit.setText("无考评");}
                }else{infuwuyuanGuanliHolder.kpiEdit.setText("无考评");}
                if(map.containsKey("kpishuoming")){
                    if(!map.get("kpishuoming").equals("")){
                        infuwuyuanGuanliHolder.kpiNoteEdit.setText((String) map.get("kpishuoming"));
                    }else{infuwuyuanGuanliHolder.kpiNoteEdit.setText("无考评");}
                }else{infuwuyuanGuanliHolder.kpiNoteEdit.setText("无考评");}
                // A new helper wraps statusSpinner on each bind, and setupByType runs before any
                // selectByValue call in this branch.
                SpinnerHelper shanggangHelper=new SpinnerHelper(infuwuyuanGuanliHolder.statusSpinner);
                shanggangHelper.setupByType(8);
                // Codes "0" to "5" each select one of six labels by value. Any other code, or a
                // missing key, makes no selection call in this step.
                if(map.containsKey("shanggangzhuangtai")){
                    if(map.get("shanggangzhuangtai").equals("0")){
                        shanggangHelper.selectByValue("在岗");
                    }else if(map.get("shanggangzhuangtai").equals("1")){
                        shanggangHelper.selectByValue("休事假");
                    }else if(map.get("shanggangzhuangtai").equals("2")){
                        shanggangHelper.selectByValue("休病假");
                    }else if(map.get("shanggangzhuangtai").equals("3")){
                        shanggangHelper.selectByValue("轮休中");
                    }else if(map.get("shanggangzhuangtai").equals("4")){
                        shanggangHelper.selectByValue("离职");
                    }else if(map.get("shanggangzhuangtai").equals("5")){
                        shanggangHelper.selectByValue("申请入职");
                    }
                }
            } else if (holder instanceof Viewholder_koufaxiangqing_selleat) {
                 // Deduction-detail row. All five fields are written only for non-empty values,
                 // and this branch sets no placeholder text.
                 koufaXiangqingHolder = (Viewholder_koufaxiangqing_selleat)holder;
                koufaXiangqingHolder.serialText.setText(position + 1 + "");
                if (map.containsKey("yewubianhao")) {
                    if (!map.get("yewubianhao").equals("")) {
                        koufaXiangqingHolder.businessCodeText.setText(map.get("yewubianhao").toString());
                    }
                }
                if (map.containsKey("shangjianame")) {
                    if (!map.get("shangjianame").equals("")) {
                        koufaXiangqingHolder.merchantNameText.setText(map.get("shangjianame").toString());
                    }
                }
                if (map.containsKey("koufajine")) {
                    if (!map.get("koufajine").equals("")) {
                        koufaXiangqingHolder.deductionAmountText.setText(map.get("koufajine").toString());
                    }
                }
                if (map.containsKey("koufashuoming")) {
                    if (!map.get("koufashuoming").equals("")) {
                        koufaXiangqingHolder.deductionNoteText.setText(map.get("koufashuoming").toString());
                    }
                }
                if (map.containsKey("paisongyuanname")) {
                    if (!map.get("paisongyuanname").equals("")) {
                        koufaXiangqingHolder.deliverymanText.setText(map.get("paisongyuanname").toString());
                    }
                }

            } else if (holder instanceof Viewholder_mymendian_forboss) {
                 // Store row as the boss sees it. Category and name are written only when
                 // non-empty. Coordinates, payment and rating follow the nearby-merchant rules,
                 // and status, hours, content, introduction, notice and registration info get
                 // placeholders.
                 mymendianBossHolder = (Viewholder_mymendian_forboss)holder;
                mymendianBossHolder.serialNumber.setText(position + 1 + "");

                if (map.containsKey("leibie")) { if (!map.get("leibie").equals("")) {
                    mymendianBossHolder.category.setText((String) map.get("leibie"));
                }
                }
                if (map.containsKey("shangjianame")) {
                    if (!map.get("shangjianame").equals("")) {
                        mymendianBossHolder.merchantName.setText((String) map.get("shangjianame"));
                    }
                }
                // Same coordinate rule as the nearby-merchant row: decimals are read, and no text
                // is written when both are present.
                if (map.containsKey("shangjiajingdu")&&map.containsKey("shangjiaweidu")) {
                    if (!map.get("shangjiajingdu").equals("")&&!map.get("shangjiaweidu").equals("")) {
                        Double jingdu = Double.valueOf((String) map.get("shangjiajingdu"));
                        Double weidu = Double.valueOf((String) map.get("shangjiaweidu"));
                    } else {
                        mymendianBossHolder.distance.setText("商家未提供经纬度");
                    }
                } else {
                    mymendianBossHolder.distance.setText("商家未提供经纬度");
                }
                // The payment views follow the same four outcomes as the nearby-merchant row:
                // missing or empty, "weixin", "zhifubao", and any other value, which shows both.
                if (map.containsKey("shangjiazhifusport")) {
                    if (map.get("shangjiazhifusport").equals("")) {
                        mymendianBossHolder.wechatPayment.setVisibility(View.VISIBLE);
                        mymendianBossHolder.wechatPayment.setText("商家未开通线上支付");
                        mymendianBossHolder.alipayPayment.setVisibility(View.GONE);

                    } else {
                        if (map.get("shangjiazhifusport").equals("weixin")) {
                            mymendianBossHolder.wechatPayment.setVisibility(View.VISIBLE);
                            mymendianBossHolder.alipayPayment.setVisibility(View.GONE);
                        } else {
                            if (map.get("shangjiazhifusport").equals("zhifubao")) {

                                mymendianBossHolder.wechatPayment.setVisibility(View.GONE);
                                mymendianBossHolder.alipayPayment.setVisibility(View.VISIBLE);
                            } else {
                                mymendianBossHolder.wechatPayment.setVisibility(View.VISIBLE);
                                mymendianBossHolder.alipayPayment.setVisibility(View.VISIBLE);
                            }

                        }
                    }} else {
                    mymendianBossHolder.wechatPayment.setVisibility(View.VISIBLE);
                    mymendianBossHolder.wechatPayment.setText("商家未开通线上支付");
                    mymendianBossHolder.alipayPayment.setVisibility(View.GONE);
                }


                // Same mapping as the nearby-merchant rating: "3", or any number outside 0 to 5,
                // shows 好, and a non-numeric value throws NumberFormatException.
                if (map.containsKey("shangjiapingjia")) {
                    if (map.get("shangjiapingjia").equals("")) {
                        mymendianBossHolder.rating.setText("暂无评价");
                    } else {
                        switch (Integer.valueOf(map.get("shangjiapingjia").toString())) {
                            case 5:
                                mymendianBossHolder.rating.setText("强烈支持推荐");

                                break;
                            case 4:
                                mymendianBossHolder.rating.setText("很好");
                                break;
                            case 2:
                                mymendianBossHolder.rating.setText("一般");
                                break;
                            case 1:
                                mymendianBossHolder.rating.setText("差评");
                                break;
                            case 0:
                                mymendianBossHolder.rating.setText("虚假或服务恶劣");
                                break;
                            default:
                                mymendianBossHolder.rating.setText("好");
                                break;

                        }
                    }
                } else {
                    mymendianBossHolder.rating.setText("暂无评价");
                }
                // Shown as stored. The staff-facing branch below decodes the same key from codes.
                if (map.containsKey("yingyezhuangtai")) {
                    if (!map.get("yingyezhuangtai").equals("")) {
                        mymendianBossHolder.businessStatus.setText(map.get("yingyezhuangtai").toString());
                    } else {
                        mymendianBossHolder.businessStatus.setText("状态未明");
                    }
                } else {
                    mymendianBossHolder.businessStatus.setText("状态未明");

                }
                // The presence of lyeditmymendianforboss, with any value, shows the edit layout.
                // The staff-facing row checks its own key, lyeditmymendianforyuangong.
                if (map.containsKey("lyeditmymendianforboss")) {
                    mymendianBossHolder.editLayout.setVisibility(View.VISIBLE);
                } else {
                    mymendianBossHolder.editLayout.setVisibility(View.GONE);
                }
                if (map.containsKey("yingyeshijian")) {
                    if (!map.get("yingyeshijian").equals("")) {
                        mymendianBossHolder.time.setText(map.get("yingyeshijian").toString());
                    } else {
                        mymendianBossHolder.time.setText("未明");

                    }
                } else {
                    mymendianBossHolder.time.setText("未明");

                }
                if (map.containsKey("fuwuneirong")) {
                    if (!map.get("fuwuneirong").equals("")) {
                        mymendianBossHolder.serviceContent.setText(map.get("fuwuneirong").toString());
                    } else {
                        mymendianBossHolder.serviceContent.setText("无说明");

                    }
                } else {
                    mymendianBossHolder.serviceContent.setText("无说明");

                }
                if (map.containsKey("shangjiajianjie")) {
                    if (!map.get("shangjiajianjie").equals("")) {
                        mymendianBossHolder.introView.setText(map.get("shangjiajianjie").toString());
                    } else {
                        mymendianBossHolder.introView.setText("无说明");

                    }
                } else {
                    mymendianBossHolder.introView.setText("无说明");

                }
                if (map.containsKey("gonggaobeizhu")) {
                    if (!map.get("gonggaobeizhu").equals("")) {
                        mymendianBossHolder.remark.setText(map.get("gonggaobeizhu").toString());
                    } else {
                        mymendianBossHolder.remark.setText("无公告");

                    }
                } else {
                    mymendianBossHolder.remark.setText("无公告");

                }
                // Registration info is bound only in this boss row, with 无 as the placeholder; the
                // staff-facing branch below does not bind it.
                if (map.containsKey("zhucexinxi")) {
                    if (!map.get("zhucexinxi").equals("")) {
                        mymendianBossHolder.registrationInfo.setText(map.get("zhucexinxi").toString());
                    } else {
                        mymendianBossHolder.registrationInfo.setText("无");

                    }
                } else {
                    mymendianBossHolder.registrationInfo.setText("无");

                }
            } else if (holder instanceof Viewholder_mymendian_foryuangong) {
                // Store row as staff see it. It binds the boss row's fields except registration
                // info, and it decodes the business status from a code instead of showing it raw.
                mymendianYuangongHolder = (Viewholder_mymendian_foryuangong)holder;
                mymendianYuangongHolder.serialNumber.setText(position + 1 + "");

                if (map.containsKey("leibie")) { if (!map.get("leibie").equals("")) {
                    mymendianYuangongHolder.category.setText((String) map.get("leibie"));
                }
                }
                if (map.containsKey("shangjianame")) {
                    if (!map.get("shangjianame").equals("")) {
                        mymendianYuangongHolder.merchantName.setText((String) map.get("shangjianame"));
                    }
                }
                // Same coordinate rule: decimals are read, and the fallback text appears only
                // when a value is missing or empty.
                if (map.containsKey("shangjiajingdu")&&map.containsKey("shangjiaweidu")) {
                    if (!map.get("shangjiajingdu").equals("")&&!map.get("shangjiaweidu").equals("")) {
                        Double jingdu = Double.valueOf((String) map.get("shangjiajingdu"));
                        Double weidu = Double.valueOf((String) map.get("shangjiaweidu"));
                    } else {
                        mymendianYuangongHolder.distance.setText("商家未提供经纬度");
                    }
                } else {
                    mymendianYuangongHolder.distance.setText("商家未提供经纬度");
                }
                if (map.containsKey("shangjiazhifusport")) {
                    if (map.get("shangjiazhifusport").equals("")) {
                        mymendianYuangongHolder.wechatPayment.setVisibility(View.VISIBLE);
                        mymendianYuangongHolder.wechatPayment.setText("商家未开通线上支付");

                        mymendianYuangongHolder.alipayPayment.setVisibility(View.GONE);


                    } else {
                        if (map.get("shangjiazhifusport").equals("weixin")) {
                            mymendianYuangongHolder.wechatPayment.setVisibility(View.VISIBLE);
                            mymendianYuangongHolder.alipayPayment.setVisibility(View.GONE);
                        } else {
                            if (map.get("shangjiazhifusport").equals("zhifubao")) {

                                mymendianYuangongHolder.wechatPayment.setVisibility(View.GONE);
                                mymendianYuangongHolder.alipayPayment.setVisibility(View.VISIBLE);
                            } else {
                                mymendianYuangongHolder.wechatPayment.setVisibility(View.VISIBLE);
                                mymendianYuangongHolder.alipayPayment.setVisibility(View.VISIBLE);
                            }

                        }
                    }} else {
                    mymendianYuangongHolder.wechatPayment.setVisibility(View.VISIBLE);
                    mymendianYuangongHolder.wechatPayment.setText("商家未开通线上支付");
                    mymendianYuangongHolder.alipayPayment.setVisibility(View.GONE);
                }


                if (map.containsKey("shangjiapingjia")) {
                    if (map.get("shangjiapingjia").equals("")) {
                        mymendianYuangongHolder.rating.setText("暂无评价");
                    } else {
                        switch (Integer.valueOf(map.get("shangjiapingjia").toString())) {
                            case 5:
                                mymendianYuangongHolder.rating.setText("强烈支持推荐");

                                break;
                            case 4:
                                mymendianYuangongHolder.rating.setText("很好");
                                break;
                            case 2:
                                mymendianYuangongHolder.rating.setText("一般");
                                break;
                            case 1:
                                mymendianYuangongHolder.rating.setText("差评");
                                break;
                            case 0:
                                mymendianYuangongHolder.rating.setText("虚假或服务恶劣");
                                break;
                            default:
                                mymendianYuangongHolder.rating.setText("好");
                                break;

                        }
                    }
                } else {
                    mymendianYuangongHolder.rating.setText("暂无评价");

                }
                // The codes map as "0" to 营业中, "1" to 休息中 and "2" to 装修停业. Any other non-empty
                // value, such as "3" or a word, shows 停业整顿, and a missing or empty value shows
                // 状态未明.
                if (map.containsKey("yingyezhuangtai")) {
                    if (!map.get("yingyezhuangtai").equals("")) {
                        if(map.get("yingyezhuangtai").equals("0")){
                            mymendianYuangongHolder.businessStatus.setText("营业中");
                        }else if(map.get("yingyezhuangtai").equals("1")){
                            mymendianYuangongHolder.businessStatus.setText("休息中");
                        }else if(map.get("yingyezhuangtai").equals("2")){
                            mymendianYuangongHolder.businessStatus.setText("装修停业");
                        } else{
                            mymendianYuangongHolder.businessStatus.setText("停业整顿");

                        }
                    } else {
                        mymendianYuangongHolder.businessStatus.setText("状态未明");
                    }
                } else {
                    mymendianYuangongHolder.businessStatus.setText("状态未明");

                }
                if (map.containsKey("lyeditmymendianforyuangong")) {
                    mymendianYuangongHolder.editLayout.setVisibility(View.VISIBLE);
                } else {
                    mymendianYuangongHolder.editLayout.setVisibility(View.GONE);
                }
                if (map.containsKey("yingyeshijian")) {
                    if (!map.get("yingyeshijian").equals("")) {
                        mymendianYuangongHolder.time.setText(map.get("yingyeshijian").toString());
                    } else {
                        mymendianYuangongHolder.time.setText("未明");

                    }
                } else {
                    mymendianYuangongHolder.time.setText("未明");

                }
                if (map.containsKey("fuwuneirong")) {
                    if (!map.get("fuwuneirong").equals("")) {
                        mymendianYuangongHolder.serviceContent.setText(map.get("fuwuneirong").toString());
                    } else {
                        mymendianYuangongHolder.serviceContent.setText("无说明");

                    }
                } else {
                    mymendianYuangongHolder.serviceContent.setText("无说明");

                }
                if (map.containsKey("shangjiajianjie")) {
                    if (!map.get("shangjiajianjie").equals("")) {
                        mymendianYuangongHolder.introView.setText(map.get("shangjiajianjie").toString());
                    } else {
                        mymendianYuangongHolder.introView.setText("无说明");

                    }
                } else {
                    mymendianYuangongHolder.introView.setText("无说明");

                }
                if (map.containsKey("gonggaobeizhu")) {
                    if (!map.get("gonggaobeizhu").equals("")) {
                        mymendianYuangongHolder.remark.setText(map.get("gonggaobeizhu").toString());
                    } else {
                        mymendianYuangongHolder.remark.setText("无公告");

                    }
                } else {
                    mymendianYuangongHolder.remark.setText("无公告");

                }


            }else if (holder instanceof Viewholder_myxiaofeicount_forxiaofeizhe) {
                // Consumer's bill row. Settlement time and payment method fall back to 未结账, while
                // merchant name, amount, order number and bill status are written only for
                // non-empty values.
                xiaofeiCountHolder = (Viewholder_myxiaofeicount_forxiaofeizhe)holder;
                xiaofeiCountHolder.serialNumber.setText(position + 1 + "");

                if (map.containsKey("jiezhangshijian")) {
                    if (!map.get("jiezhangshijian").equals("")) {
                        xiaofeiCountHolder.consumeTime.setText(map.get("jiezhangshijian").toString());
                    } else {
                        xiaofeiCountHolder.consumeTime.setText("未结账");

                    }
                } else {
                    xiaofeiCountHolder.consumeTime.setText("未结账");

                }
                if (map.containsKey("shangjianame")) {
                    if (!map.get("shangjianame").equals("")) {
                        xiaofeiCountHolder.merchantName.setText(map.get("shangjianame").toString());
                    }
                }
                if (map.containsKey("jiezhangjine")) {
                    if (!map.get("jiezhangjine").equals("")) {
                        xiaofeiCountHolder.amount.setText(map.get("jiezhangjine").toString());
                    }
                }
                if (map.containsKey("zhifufangshi")) {
                    if (!map.get("zhifufangshi").equals("")) {
                        xiaofeiCountHolder.paymentMethod.setText(map.get("zhifufangshi").toString());
                    } else {
                        xiaofeiCountHolder.paymentMethod.setText("未结账");

                    }
                } else {
                    xiaofeiCountHolder.paymentMethod.setText("未结账");

                }
                if (map.containsKey("yewubianhao")) {
                    if (!map.get("yewubianhao").equals("")) {
                        xiaofeiCountHolder.consumeNumber.setText(map.get("yewubianhao").toString());
                    }
                }
                if (map.containsKey("xiaofeizhuangtai")) {
                    if (!map.get("xiaofeizhuangtai").equals("")) {
                        xiaofeiCountHolder.billStatus.setText(map.get("xiaofeizhuangtai").toString());
                    }
                }
            }else if (holder instanceof  Viewholder_myxiaofeidan_jianhua_forbossorfuwuyuan) {
                // Simplified order row for a boss or staff member. Only settlement time, order
                // number, the two remarks and the receiver get placeholders. Shop, amount, method,
                // status, distance and type are written only when non-empty.
                xiaofeidanJianhuaHolder = (Viewholder_myxiaofeidan_jianhua_forbossorfuwuyuan)holder;
                xiaofeidanJianhuaHolder.serialNumber.setText(position + 1 + "");
                if (map.containsKey("jiezhangshijian")) {
                    if (!map.get("jiezhangshijian").equals("")) {
                        xiaofeidanJianhuaHolder.settlementTime.setText(map.get("jiezhangshijian").toString());
                    } else {
                        xiaofeidanJianhuaHolder.settlementTime.setText("未结账");

                    }
                } else {
                    xiaofeidanJianhuaHolder.settlementTime.setText("未结账");

                }
                if (map.containsKey("shangjianame")) {
                    if (!map.get("shangjianame").equals("")) {
                        xiaofeidanJianhuaHolder.shopName.setText(map.get("shangjianame").toString());
                    }
                }
                if (map.containsKey("jiezhangjine")) {
                    if (!map.get("jiezhangjine").equals("")) {
                        xiaofeidanJianhuaHolder.amount.setText(map.get("jiezhangjine").toString());
                    }
                }
                if (map.containsKey("zhifufangshi")) {
                    if (!map.get("zhifufangshi").equals("")) {
                        xiaofeidanJianhuaHolder.settlementMethod.setText(map.get("zhifufangshi").toString());
                    }
                }
                if (map.containsKey("yewubianhao")) {
                    if (!map.get("yewubianhao").equals("")) {
                        xiaofeidanJianhuaHolder.orderNumber.setText(map.get("yewubianhao").toString());
                    } else {
                        xiaofeidanJianhuaHolder.orderNumber.setText("未生成");

                    }
                } else {
                    xiaofeidanJianhuaHolder.orderNumber.setText("未生成");

                }
                if (map.containsKey("xiaofeizhuangtai")) {
                    if (!map.get("xiaofeizhuangtai").equals("")) {
                        xiaofeidanJianhuaHolder.orderStatus.setText(map.get("xiaofeizhuangtai").toString());
                    }
                }
                if (map.containsKey("julikehutoshangjia")) {
                    if (!map.get("julikehutoshangjia").equals("")) {
                        xiaofeidanJianhuaHolder.distance.setText(map.get("julikehutoshangjia").toString());
                    }
                }
                if (map.containsKey("fuwuleibie")) {
                    if (!map.get("fuwuleibie").equals("")) {
                        xiaofeidanJianhuaHolder.orderType.setText(map.get("fuwuleibie").toString());
                    }
                }
                // The staff name and its label show when either paisongyuanname or nicheng is
                // present, even with an empty value. nicheng is written after paisongyuanname, so
                // when both are non-empty, the nickname is what stays on screen.
                if (!map.containsKey("paisongyuanname")&&!map.containsKey("nicheng")) {
                    xiaofeidanJianhuaHolder.staffName.setVisibility(View.GONE);
                    xiaofeidanJianhuaHolder.staffLabel.setVisibility(View.GONE);
                }else{
                    xiaofeidanJianhuaHolder.staffName.setVisibility(View.VISIBLE);
                    xiaofeidanJianhuaHolder.staffLabel.setVisibility(View.VISIBLE);
                    if (map.containsKey("paisongyuanname")) {
                        if (!map.get("paisongyuanname").equals("")) {
                            xiaofeidanJianhuaHolder.staffName.setText(map.get("paisongyuanname").toString());
                        }
                    }
                    if (map.containsKey("nicheng")) {
                        if (!map.get("nicheng").equals("")) {
                            xiaofeidanJianhuaHolder.staffName.setText(map.get("nicheng").toString());
                        }
                    }

                }
                // A missing room key hides the room text and its layout. A present room key shows
                // both, and an empty value leaves the text untouched.
                if (map.containsKey("room")) {
                    xiaofeidanJianhuaHolder.roomText.setVisibility(View.VISIBLE);
                    xiaofeidanJianhuaHolder.roomLabel.setVisibility(View.VISIBLE);
                    if (!map.get("room").equals("")) {
                        xiaofeidanJianhuaHolder.roomText.setText(map.get("room").toString());
                    }
                }else{xiaofeidanJianhuaHolder.roomText.setVisibility(View.GONE);xiaofeidanJianhuaHolder.roomLabel.setVisibility(View.GONE);}
                // callLayout depends only on the presence of callly_xiaofeidan_jianhua, whatever
                // its value.
                if (map.containsKey("callly_xiaofeidan_jianhua")) {
                    xiaofeidanJianhuaHolder.callLayout.setVisibility(View.VISIBLE);
                } else {
                    xiaofeidanJianhuaHolder.callLayout.setVisibility(View.GONE);
                }
                if(map.containsKey("beizhuxinxibykehu")){
                    if(!map.get("beizhuxinxibykehu").equals("")){
                        xiaofeidanJianhuaHolder.customerRemark.setText(map.get("beizhuxinxibykehu").toString());

                    }else{
                        xiaofeidanJianhuaHolder.customerRemark.setText("无备注要求");

                    }
                }else{
                    xiaofeidanJianhuaHolder.customerRemark.setText("无备注要求");

                }
                if(map.containsKey("beizhuxinxibyshangjia")){
                    if(!map.get("beizhuxinxibyshangjia").equals("")){
                        xiaofeidanJianhuaHolder.merchantRemark.setText(map.get("beizhuxinxibyshangjia").toString());

                    }else{
                        xiaofeidanJianhuaHolder.merchantRemark.setText("无备注要求");

                    }
                }else{
                    xiaofeidanJianhuaHolder.merchantRemark.setText("无备注要求");

                }
                // The boss action view is shown only when bossid is non-empty and equals
                // AppGlobals.loginUserId. An empty, missing or different value hides it.
                if (map.containsKey("bossid")) {
                    if (map.get("bossid").equals("")) {
                        xiaofeidanJianhuaHolder.bossActionView.setVisibility(View.GONE);
                    } else {
                        if (map.get("bossid").equals(AppGlobals.loginUserId)) {
                            xiaofeidanJianhuaHolder.bossActionView.setVisibility(View.VISIBLE);

                        } else {
                            xiaofeidanJianhuaHolder.bossActionView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    xiaofeidanJianhuaHolder.bossActionView.setVisibility(View.GONE);
                }
                // An empty value and the literal 接单人员 are both treated as unknown and show 接单人员未明.
                // Any other value is shown as stored.
                if(map.containsKey("jiedanrenyuanname")){
                    if(map.get("jiedanrenyuanname").equals("")||map.get("jiedanrenyuanname").equals("接单人员")){
                        xiaofeidanJianhuaHolder.receiverName.setText("接单人员未明");
                    }else{xiaofeidanJianhuaHolder.receiverName.setText(map.get("jiedanrenyuanname").toString());}
                }else{xiaofeidanJianhuaHolder.receiverName.setText("接单人员未明");}

            }else if(holder instanceof Viewholder_myxiaofeidan_selleat_forpaisongyuan){
                // Order row for delivery staff. Order number, merchant, customer, amount,
                // commission and box count are written only for non-empty values. The layouts and
                // status text further down are set on every bind.
                xiaofeidanPaisongyuanHolder = (Viewholder_myxiaofeidan_selleat_forpaisongyuan)holder;
                xiaofeidanPaisongyuanHolder.serialNumber.setText(position + 1 + "");
                if (map.containsKey("yewubianhao")) {
                    if (!map.get("yewubianhao").equals("")) {
                        xiaofeidanPaisongyuanHolder.orderNumber.setText(map.get("yewubianhao").toString());
                    }
                }
                if (map.containsKey("shangjianame")) {
                    if (!map.get("shangjianame").equals("")) {
                        xiaofeidanPaisongyuanHolder.merchantName.setText(map.get("shangjianame").toString());
                    }
                }
                if (map.containsKey("kehuname")) {
                    if (!map.get("kehuname").equals("")) {
                        xiaofeidanPaisongyuanHolder.customerName.setText(map.get("kehuname").toString());
                    }
                }
                if (map.containsKey("jiezhangjine")) {
                    if (!map.get("jiezhangjine").equals("")) {
                        xiaofeidanPaisongyuanHolder.amount.setText(map.get("jiezhangjine").toString());
                    }
                }
                if (map.containsKey("tichengjine")) {
                    if (!map.get("tichengjine").equals("")) {
                        xiaofeidanPaisongyuanHolder.commission.setText(map.get("tichengjine").toString());
                    }
                }
                if (map.containsKey("fanheshuliang")) {
                    if (!map.get("fanheshuliang").equals("")) {
                        xiaofeidanPaisongyuanHolder.quantity.setText(map.get("fanheshuliang").toString());
                    }
                }

                // Same coordinate rule: decimal strings are read as decimals.
                if (map.containsKey("shangjiajingdu")&&map.containsKey("shangjiaweidu")) {
                    if (!map.get("shangjiajingdu").equals("")&&!map.get("shangjiaweidu").equals("")) {
                        Double jingdu = Double.valueOf((String) map.get("shangjiajingdu"));
                        Double weidu = Double.valueOf((String) map.get("shangjiaweidu"));
                    } else {
                        xiaofeidanPaisongyuanHolder.distanceToMerchant.setText("商家未提供经纬度或GPS未打开");
                    }
                } else {
                    xiaofeidanPaisongyuanHolder.distanceToMerchant.setText("商家未提供经纬度或GPS未打开");
                }
                // The customer-to-merchant distance is shown as the stored string, without
                // parsing. A missing or empty value leaves the view as it was.
                if (map.containsKey("julikehutoshangjia")) {
                    if (!map.get("julikehutoshangjia").equals("")) {
                        xiaofeidanPaisongyuanHolder.distanceToCustomer.setText(map.get("julikehutoshangjia").toString());
                    }
                }

                // The navigation and detail layouts depend on key presence alone: any value, empty
                // included, shows them.
                if (map.containsKey("daohangly_paisongyuan")) {
                    xiaofeidanPaisongyuanHolder.navigationLayout.setVisibility(View.VISIBLE);
                } else {
                    xiaofeidanPaisongyuanHolder.navigationLayout.setVisibility(View.GONE);
                }
                if (map.containsKey("xiangxily_paisongyuan")) {
                    xiaofeidanPaisongyuanHolder.detailsLayout.setVisibility(View.VISIBLE);
                } else {
                    xiaofeidanPaisongyuanHolder.detailsLayout.setVisibility(View.GONE);
                }
                // Both remark views fall back to 无备注要求, so they are rewritten on each bind.
                if(map.containsKey("beizhuxinxibykehu")){
                    if(!map.get("beizhuxinxibykehu").equals("")){
                        xiaofeidanPaisongyuanHolder.customerRemark.setText(map.get("beizhuxinxibykehu").toString());

                    }else{
                        xiaofeidanPaisongyuanHolder.customerRemark.setText("无备注要求");

                    }
                }else{
                    xiaofeidanPaisongyuanHolder.customerRemark.setText("无备注要求");

                }
                if(map.containsKey("beizhuxinxibyshangjia")){
                    if(!map.get("beizhuxinxibyshangjia").equals("")){
                        xiaofeidanPaisongyuanHolder.merchantRemark.setText(map.get("beizhuxinxibyshangjia").toString());

                    }else{
                        xiaofeidanPaisongyuanHolder.merchantRemark.setText("无备注要求");

                    }
                }else{
                    xiaofeidanPaisongyuanHolder.merchantRemark.setText("无备注要求");

                }
                // A non-empty paisongyuanid shows the assigned layout and hides the unassigned
                // one. An empty or missing id shows the unassigned layout and also hides
                // acceptedLayout. The status text is written in all three paths.
                if(map.containsKey("paisongyuanid")){
                    if(!map.get("paisongyuanid").equals("")){
                        xiaofeidanPaisongyuanHolder.unassignedLayout.setVisibility(View.GONE);
                        xiaofeidanPaisongyuanHolder.assignedLayout.setVisibility(View.VISIBLE);

                        if (map.containsKey("xiaofeizhuangtai")) {
                            if (!map.get("xiaofeizhuangtai").equals("")) {
                                xiaofeidanPaisongyuanHolder.orderStatus.setText(map.get("xiaofeizhuangtai").toString());
                                // Only the exact status "paisongyuanyijiedan" shows
                                // acceptedLayout. Every other assigned-order status, including an
                                // empty or missing one, hides it, and the text shows the raw
                                // status or 未获得状态.
                                if(map.get("xiaofeizhuangtai").equals("paisongyuanyijiedan")){
                                    xiaofeidanPaisongyuanHolder.acceptedLayout.setVisibility(View.VISIBLE);
                                }else{
                                    xiaofeidanPaisongyuanHolder.acceptedLayout.setVisibility(View.GONE);
                                }
                            } else {
                                xiaofeidanPaisongyuanHolder.acceptedLayout.setVisibility(View.GONE);
                                xiaofeidanPaisongyuanHolder.orderStatus.setText("未获得状态");

                            }
                        } else {
                            xiaofeidanPaisongyuanHolder.acceptedLayout.setVisibility(View.GONE);
                            xiaofeidanPaisongyuanHolder.orderStatus.setText("未获得状态");

                        }

                    }else{

                        xiaofeidanPaisongyuanHolder.unassignedLayout.setVisibility(View.VISIBLE);
                        xiaofeidanPaisongyuanHolder.assignedLayout.setVisibility(View.GONE);
                        xiaofeidanPaisongyuanHolder.acceptedLayout.setVisibility(View.GONE);

                        if (map.containsKey("xiaofeizhuangtai")) {
                            if (!map.get("xiaofeizhuangtai").equals("")) {
                                xiaofeidanPaisongyuanHolder.orderStatus.setText(map.get("xiaofeizhuangtai").toString());
                            } else {
                                xiaofeidanPaisongyuanHolder.orderStatus.setText("未获得状态");

                            }
                        } else {
                            xiaofeidanPaisongyuanHolder.orderStatus.setText("未获得状态");

                        }

                    }

                }else{
                    xiaofeidanPaisongyuanHolder.unassignedLayout.setVisibility(View.VISIBLE);
                    xiaofeidanPaisongyuanHolder.assignedLayout.setVisibility(View.GONE);
                    xiaofeidanPaisongyuanHolder.acceptedLayout.setVisibility(View.GONE);

                    if (map.containsKey("xiaofeizhuangtai")) {
                        if (!map.get("xiaofeizhuangtai").equals("")) {
                            xiaofeidanPaisongyuanHolder.orderStatus.setText(map.get("xiaofeizhuangtai").toString());
                        } else {
                            xiaofeidanPaisongyuanHolder.orderStatus.setText("未获得状态");

                        }
                    } else {
                        xiaofeidanPaisongyuanHolder.orderStatus.setText("未获得状态");

                    }

                }

            }else if (holder instanceof Viewholder_inroom_xiuxianyuleorjiudiankefang_forshangjia) {
                // Merchant's room row. Every text view here has its own placeholder, so each bind
                // rewrites all eight views.
                inroomHolder = (Viewholder_inroom_xiuxianyuleorjiudiankefang_forshangjia)holder;
                inroomHolder.serialText.setText(position + 1 + "");
                if (map.containsKey("room")) {
                    if (!map.get("room").equals("")) {
                        inroomHolder.roomNumberText.setText(map.get("room").toString());
                    } else {
                        inroomHolder.roomNumberText.setText("房号无输入");
                    }
                } else {
                    inroomHolder.roomNumberText.setText("房号无输入");
                }
                if (map.containsKey("fangjianrongliang")) {
                    if (!map.get("fangjianrongliang").equals("")) {
                        inroomHolder.capacityText.setText(map.get("fangjianrongliang").toString());
                    } else {
                        inroomHolder.capacityText.setText("房间容量未明");

                    }
                } else {
                    inroomHolder.capacityText.setText("房间容量未明");

                }
                if (map.containsKey("fangjianzhuangtai")) {
                    if (!map.get("fangjianzhuangtai").equals("")) {
                        inroomHolder.statusText.setText(map.get("fangjianzhuangtai").toString());
                    } else {
                        inroomHolder.statusText.setText("房间状态未明");
                    }
                } else {
                    inroomHolder.statusText.setText("房间状态未明");

                }
                if (map.containsKey("yewubianhao")) {
                    if (!map.get("yewubianhao").equals("")) {
                        inroomHolder.businessCodeText.setText(map.get("yewubianhao").toString());
                    } else {
                        inroomHolder.businessCodeText.setText("无业务");
                    }
                } else {
                    inroomHolder.businessCodeText.setText("无业务");

                }
                if (map.containsKey("kehuname")) {
                    if (!map.get("kehuname").equals("")) {
                        inroomHolder.customerNameText.setText(map.get("kehuname").toString());
                    } else {
                        inroomHolder.customerNameText.setText("无入住或者客户昵称未获取");

                    }
                } else {
                    inroomHolder.customerNameText.setText("无入住或者客户昵称未获取");

                }
                if (map.containsKey("fangjianxiaofeibiaozhuan_hour")) {
                    if (!map.get("fangjianxiaofeibiaozhuan_hour").equals("")) {
                        inroomHolder.hourConsumptionText.setText(map.get("fangjianxiaofeibiaozhuan_hour").toString());
                    } else {
                        inroomHolder.hourConsumptionText.setText("无录入");

                    }
                } else {
                    inroomHolder.hourConsumptionText.setText("无录入");

                }
                if (map.containsKey("fangjianxiaofeibiaozhuan_day")) {
                    if (!map.get("fangjianxiaofeibiaozhuan_day").equals("")) {
                        inroomHolder.dayConsumptionText.setText(map.get("fangjianxiaofeibiaozhuan_day").toString());
                    } else {
                        inroomHolder.dayConsumptionText.setText("无录入");

                    }
                } else {
                    inroomHolder.dayConsumptionText.setText("无录入");

                }

            } else if(holder instanceof Viewholder_selleat_caidanneirong_select){
                // Menu-selection row. Name and image are written only for non-empty values, and
                // the row's size is reset on every bind before the supply check.
                caidanNeirongHolder = (Viewholder_selleat_caidanneirong_select)holder;

                caidanNeirongHolder.indexView.setText(position+1+"");
                if (map.containsKey("shipinsuolvetu")) {
                    if (!map.get("shipinsuolvetu").equals("")) {
                        Uri uri = Uri.parse(map.get("shipinsuolvetu").toString());
                        caidanNeirongHolder.imageView.setImageURI(uri);
                    }
                }
                if (map.containsKey("shipinname")) {
                    if (!map.get("shipinname").equals("")) {
                        caidanNeirongHolder.productNameView.setText(map.get("shipinname").toString());
                    }
                }
                // Same price joining as the menu-item row: "18" with unit "kg" shows "18/kg", and
                // without a unit only "18".
                if (map.containsKey("shipinjiage")) {
                    if (!map.get("shipinjiage").equals("")) {
                        if (map.containsKey("shipinjiagedanwei")) {
                            if (!map.get("shipinjiagedanwei").equals("")) {
                                caidanNeirongHolder.priceView.setText(map.get("shipinjiage").toString() + "/" + map.get("shipinjiagedanwei").toString());
                            } else {
                                caidanNeirongHolder.priceView.setText(map.get("shipinjiage").toString());
                            }

                        }else{caidanNeirongHolder.priceView.setText(map.get("shipinjiage").toString());}
                    } else {
                        caidanNeirongHolder.priceView.setText("价格未明");

                    }
                } else {
                    caidanNeirongHolder.priceView.setText("价格未明");

                }if (map.containsKey("shipinshuliang")) {
                    // Quantity is shown as stored, without parsing, unlike the order-detail row
                    // below, which parses it to decide whether to collapse the row.
                    if (!map.get("shipinshuliang").equals("")) {
                        caidanNeirongHolder.quantityView.setText(map.get("shipinshuliang").toString());
                    } else {
                        caidanNeirongHolder.quantityView.setText("0");

                    }
                } else {
                    caidanNeirongHolder.quantityView.setText("0");

                }
                // Expanding first undoes a collapse that a previous row left on a reused holder.
                // Without this step, a row with any other shipinzhuangtai could stay hidden.
                setItemCollapsed(false,caidanNeirongHolder.itemView);
                if(map.containsKey("shipinzhuangtai")){
                    // Only the exact value "无食材" collapses the row. Other values leave the row
                    // expanded.
                    if(map.get("shipinzhuangtai").equals("无食材")){
                        setItemCollapsed(true,caidanNeirongHolder.itemView);
                    }
                }
            } else if(holder instanceof Viewholder_xiangdan_selleat){
                // Order-detail row. Here collapsing depends on the quantity, not on the supply
                // status.
                xiangdanHolder = (Viewholder_xiangdan_selleat)holder;
                xiangdanHolder.indexText.setText(position+1+"");
                if (map.containsKey("shipinsuolvetu")) {
                    if (!map.get("shipinsuolvetu").equals("")) {
                        Uri uri = Uri.parse(map.get("shipinsuolvetu").toString());
                        xiangdanHolder.imageView.setImageURI(uri);
                    }
                }
                if (map.containsKey("shipinname")) {
                    if (!map.get("shipinname").equals("")) {
                        xiangdanHolder.productNameText.setText(map.get("shipinname").toString());
                    }
                }
                if (map.containsKey("shipinjiage")) {
                    if (!map.get("shipinjiage").equals("")) {
                        if (map.containsKey("shipinjiagedanwei")) {
                            if (!map.get("shipinjiagedanwei").equals("")) {
                                xiangdanHolder.priceText.setText(map.get("shipinjiage").toString() + "/" + map.get("shipinjiagedanwei").toString());
                            } else {
                                xiangdanHolder.priceText.setText(map.get("shipinjiage").toString());
                            }

                        }else{xiangdanHolder.priceText.setText(map.get("shipinjiage").toString());}
                    } else {
                        xiangdanHolder.priceText.setText("价格未明");

                    }
                } else {
                    xiangdanHolder.priceText.setText("价格未明");

                }
                // The row collapses unless the quantity parses to more than zero. A missing, empty
                // or non-positive quantity writes "0" and collapses; a positive one writes the
                // value and expands. Every bind therefore sets the row's size.
                if (map.containsKey("shipinshuliang")) {
                    if (!map.get("shipinshuliang").equals("")) {
                        // Integer.valueOf needs a whole number: "2" shows the row, "0" or "-1"
                        // collapses it, and "1.5" throws NumberFormatException.
                        if(Integer.valueOf(map.get("shipinshuliang").toString())>0){
                            xiangdanHolder.quantityText.setText(map.get("shipinshuliang").toString());setItemCollapsed(false,xiangdanHolder.itemView);}else{
                            xiangdanHolder.quantityText.setText("0");setItemCollapsed(true,xiangdanHolder.itemView);
                        }
                    } else {
                        xiangdanHolder.quantityText.setText("0");

                        setItemCollapsed(true,xiangdanHolder.itemView);}
                } else {
                    xiangdanHolder.quantityText.setText("0");

                    setItemCollapsed(true,xiangdanHolder.itemView);}
                // The amount is price times quantity as a double, turned into text: "12.5" and "3"
                // give "37.5", and "2" and "3" give "6.0". A collapsed row with quantity "0" still
                // gets "0.0", and a non-numeric price throws NumberFormatException.
                if(map.containsKey("shipinshuliang")&&map.containsKey("shipinjiage")){
                    if(!map.get("shipinshuliang").equals("")&&!map.get("shipinjiage").equals("")){
                        double jiage= Double.valueOf(map.get("shipinjiage").toString());
                        int shuliang= Integer.valueOf(map.get("shipinshuliang").toString());
                        xiangdanHolder.moneyText.setText(""+jiage*shuliang);



                    }else{xiangdanHolder.moneyText.setText("金额未明");}
                }else{xiangdanHolder.moneyText.setText("金额未明");}
                // Same visibility rule as the simplified order row. equals is called on the stored
                // value, so an Integer bossid does not equal a String login id even when the
                // digits match.
                if (map.containsKey("bossid")){
                    if(map.get("bossid").equals("")){
                        xiangdanHolder.bossActionView.setVisibility(View.GONE);
                    }else{
                        if(map.get("bossid").equals(AppGlobals.loginUserId)){
                            xiangdanHolder.bossActionView.setVisibility(View.VISIBLE);
                        }else{xiangdanHolder.bossActionView.setVisibility(View.GONE);}
                    }
                }else{xiangdanHolder.bossActionView.setVisibility(View.GONE);}
                // As in the simplified order row, an empty value and the literal 接单人员 both show
                // 接单人员未明.
                if(map.containsKey("jiedanrenyuanname")){
                    if(map.get("jiedanrenyuanname").equals("")||map.get("jiedanrenyuanname").equals("接单人员")){
                        xiangdanHolder.waiterNameText.setText("接单人员未明");
                    }else{xiangdanHolder.waiterNameText.setText(map.get("jiedanrenyuanname").toString());}
                }else{xiangdanHolder.waiterNameText.setText("接单人员未明");}
            }else if(holder instanceof Viewholder_rukuxiangdan_selleat_forshangjia){
                // Stock-in detail row. Product, price, commission, quantity, time, stocker and
                // remark are written only for non-empty values, while the two entry fields at the
                // end fall back to placeholders.
                rukuXiangdanHolder = (Viewholder_rukuxiangdan_selleat_forshangjia)holder;
                rukuXiangdanHolder.indexView.setText(position+1+"");
                if(map.containsKey("shipinname")){
                    if(!map.get("shipinname").equals("")){
                        rukuXiangdanHolder.productNameView.setText(map.get("shipinname").toString());
                    }
                }
                if(map.containsKey("shipinjiage")){
                    if(!map.get("shipinjiage").equals("")){
                        rukuXiangdanHolder.priceView.setText(map.get("shipinjiage").toString());
                    }
                }
                if(map.containsKey("shipintichengbili")){
                    if(!map.get("shipintichengbili").equals("")){
                        rukuXiangdanHolder.commissionView.setText(map.get("shipintichengbili").toString());
                    }
                }
                if(map.containsKey("rukushuliang")){
                    if(!map.get("rukushuliang").equals("")){
                        rukuXiangdanHolder.quantityView.setText(map.get("rukushuliang").toString());
                    }
                }
                if(map.containsKey("rukushiijang")){
                    if(!map.get("rukushiijang").equals("")){
                        rukuXiangdanHolder.stockTimeView.setText(map.get("rukushiijang").toString());
                    }
                }
                if(map.containsKey("rukurenyuan")){
                    if(!map.get("rukurenyuan").equals("")){
                        rukuXiangdanHolder.stockerNameView.setText(map.get("rukurenyuan").toString());
                    }
                }
                if(map.containsKey("rukubeizhu")){
                    if(!map.get("rukubeizhu").equals("")){
                        rukuXiangdanHolder.remarkView.setText(map.get("rukubeizhu").toString());
                    }
                }
                // The entry person and entry time fall back to 录入人员未明 and 录入时间未明 when missing or
                // empty.
                if(map.containsKey("inexcelrenyuan")){
                    if(!map.get("inexcelrenyuan").equals("")){
                        rukuXiangdanHolder.excelOperatorNameView.setText(map.get("inexcelrenyuan").toString());
                    }else{rukuXiangdanHolder.excelOperatorNameView.setText("录入人员未明");}
                }else{rukuXiangdanHolder.excelOperatorNameView.setText("录入人员未明");}
                if(map.containsKey("inexcelshiijang")){
                    if(!map.get("inexcelshiijang").equals("")){
                        rukuXiangdanHolder.excelTimeView.setText(map.get("inexcelshiijang").toString());
                    }else{rukuXiangdanHolder.excelTimeView.setText("录入时间未明");}
                }else{rukuXiangdanHolder.excelTimeView.setText("录入时间未明");}
            }else if(holder instanceof Viewholder_forempty){
                // The empty-list row binds nothing; the cast only records the holder in its field.
                emptyHolder = (Viewholder_forempty)holder;
            }else if (holder instanceof Viewholder_jiatingchengyuan){

                // Family-member row. It reads AppGlobals.startIndex, not the row's map, so rows
                // bound while startIndex holds one value all show the same mode.
                jiatingChengyuanHolder =(Viewholder_jiatingchengyuan)holder;



                // startIndex 0 shows the edit layout and hides the select layout and the selected
                // icon. Any other value, negative included, does the reverse.
                if(AppGlobals.startIndex==0){jiatingChengyuanHolder.selectLayout.setVisibility(View.GONE);jiatingChengyuanHolder.editLayout.setVisibility(View.VISIBLE);jiatingChengyuanHolder.selectedIcon.setVisibility(View.GONE);}else{jiatingChengyuanHolder.selectLayout.setVisibility(View.VISIBLE);
                    jiatingChengyuanHolder.editLayout.setVisibility(View.GONE);jiatingChengyuanHolder.selectedIcon.setVisibility(View.VISIBLE);}
            }else if (holder instanceof Viewholder_zanzhu_itemview){
                // The index shown is the raw position, so the first row shows "0", whereas the
                // other row kinds show position + 1.
                zanzhuHolder =(Viewholder_zanzhu_itemview)holder;
                zanzhuHolder.indexText.setText(""+position);

            }else{
                            // Staff selection row for booking. Every holder not matched above
                            // arrives here and is cast, so a holder of any other class would throw
                            // ClassCastException.
                            xiuxiangyuleSelectHolder = (Viewholder_xiuxiangyule_select)holder;
                xiuxiangyuleSelectHolder.indexText.setText(position+1+"");
                if(map.containsKey("touxiang")){
                    if(!map.get("touxiang").equals("")){
                        Uri uri= Uri.parse(map.get("touxiang").toString());
                        xiuxiangyuleSelectHolder.avatarImage.setImageURI(uri);
                    }
                }
                    if(map.containsKey("fuwuleibie")){if(!map.get("fuwuleibie").equals("")){xiuxiangyuleSelectHolder.serviceCategoryText.setText((String) map.get("fuwuleibie"));}}
                // A non-empty number means a specific staff member: the number is shown and the
                // people-count view is hidden. A missing or empty number shows 不指定服务员 and reveals
                // the count. The "1" written here is replaced later, because the yuyuerenshu step
                // below writes peopleCountText in every case.
                if(map.containsKey("bianhao")){
                    if(!map.get("bianhao").equals("")){
                        xiuxiangyuleSelectHolder.numberText.setText((String) map.get("bianhao"));
                        xiuxiangyuleSelectHolder.peopleCountText.setVisibility(View.GONE);
                        xiuxiangyuleSelectHolder.peopleCountText.setText("1");

                    }else{
                        xiuxiangyuleSelectHolder.numberText.setText("不指定服务员");
                        xiuxiangyuleSelectHolder.peopleCountText.setVisibility(View.VISIBLE);

                    }
                }else {
                    xiuxiangyuleSelectHolder.numberText.setText("不指定服务员");
                    xiuxiangyuleSelectHolder.peopleCountText.setVisibility(View.VISIBLE);

                }
                // The price is written only for a non-empty value and is cast to String. Every
                // value this branch writes as text goes through the same cast, so a numeric type
                // stored under any of these keys throws ClassCastException.
                if(map.containsKey("jiage")){if(!map.get("jiage").equals("")){xiuxiangyuleSelectHolder.priceText.setText((String) map.get("jiage"));}}
                if(map.containsKey("yewubianhao")){
                    if(!map.get("yewubianhao").equals("")){
                        xiuxiangyuleSelectHolder.businessNumberText.setText((String) map.get("yewubianhao"));
                    }else{
                        xiuxiangyuleSelectHolder.businessNumberText.setText("未预约");
                    }
                }else {
                    xiuxiangyuleSelectHolder.businessNumberText.setText("未预约");
                }
                // Status, work status, booked count, expected free time and timeout minutes each
                // fall back to their own placeholder. The status is shown raw here, while
                // bindReservationButtons reads the same key to choose button states.
                if(map.containsKey("xiaofeizhuangtai")){
                    if(!map.get("xiaofeizhuangtai").equals("")) {
                        xiuxiangyuleSelectHolder.consumeStatusText.setText((String) map.get("xiaofeizhuangtai"));
                    }else{
                        xiuxiangyuleSelectHolder.consumeStatusText.setText("未预约");

                    }
                }else{
                    xiuxiangyuleSelectHolder.consumeStatusText.setText("未预约");

                }
                if (map.containsKey("gongzuozhuangtai")){
                    if(!map.get("gongzuozhuangtai").equals("")){
                        xiuxiangyuleSelectHolder.workStatusText.setText((String) map.get("gongzuozhuangtai"));
                    }else{
                        xiuxiangyuleSelectHolder.workStatusText.setText("空闲");
                    }
                }else{
                    xiuxiangyuleSelectHolder.workStatusText.setText("空闲");

                }
                if (map.containsKey("yiyuyuerenshu")){
                    if(!map.get("yiyuyuerenshu").equals("")){
                        xiuxiangyuleSelectHolder.bookedCountText.setText((String) map.get("yiyuyuerenshu"));
                    }else{
                        xiuxiangyuleSelectHolder.bookedCountText.setText("0");
                    }
                }else{
                    xiuxiangyuleSelectHolder.bookedCountText.setText("0");

                }
                if (map.containsKey("yucekongxianshijianduan")){
                    if(!map.get("yucekongxianshijianduan").equals("")){
                        xiuxiangyuleSelectHolder.expectedFreeTimeText.setText((String) map.get("yucekongxianshijianduan"));
                    }else{
                        xiuxiangyuleSelectHolder.expectedFreeTimeText.setText("未明");
                    }
                }else{
                    xiuxiangyuleSelectHolder.expectedFreeTimeText.setText("未明");

                }
                if (map.containsKey("yuyuecaoshimin")){
                    if(!map.get("yuyuecaoshimin").equals("")){
                        xiuxiangyuleSelectHolder.timeoutMinutesText.setText((String) map.get("yuyuecaoshimin"));
                    }else{
                        xiuxiangyuleSelectHolder.timeoutMinutesText.setText("未明或无限制");
                    }
                }else{
                    xiuxiangyuleSelectHolder.timeoutMinutesText.setText("未明或无限制");

                }
                // The notice and the customer note are cleared to an empty string when missing or
                // empty, so a reused holder does not keep the previous row's text.
                if (map.containsKey("gonggaobeizhu")){
                    if(!map.get("gonggaobeizhu").equals("")){
                        xiuxiangyuleSelectHolder.noticeText.setText((String) map.get("gonggaobeizhu"));
                    }else{
                        xiuxiangyuleSelectHolder.noticeText.setText("");
                    }
                }else{
                    xiuxiangyuleSelectHolder.noticeText.setText("");

                }
                // Only "yes" counts as accepted. Any other non-empty value shows the fully-booked
                // message, and a missing or empty value shows 未响应或未预约.
                if (map.containsKey("shangjiaxiangyingyuyue")){
                    if(!map.get("shangjiaxiangyingyuyue").equals("")){
                        if(map.get("shangjiaxiangyingyuyue").equals("yes")){
                            xiuxiangyuleSelectHolder.merchantResponseText.setText("商家已接受预约");
                        }else{
                            xiuxiangyuleSelectHolder.merchantResponseText.setText("服务工单排满，建议另外选择服务员预约");
                        }
                    }else{
                        xiuxiangyuleSelectHolder.merchantResponseText.setText("未响应或未预约");
                    }
                }else{
                    xiuxiangyuleSelectHolder.merchantResponseText.setText("未响应或未预约");

                }

                // Both layouts show for any non-empty value and hide for a missing or empty one.
                // Unlike the Boolean flags in the merchant row, no cast is made here.
                if (map.containsKey("caozuoly_xiuxiangyule_select")){
                    if(!map.get("caozuoly_xiuxiangyule_select").equals("")){
                        xiuxiangyuleSelectHolder.actionLayout.setVisibility(View.VISIBLE);
                    }else{
                        xiuxiangyuleSelectHolder.actionLayout.setVisibility(View.GONE);
                    }
                }else{
                    xiuxiangyuleSelectHolder.actionLayout.setVisibility(View.GONE);
                }
                if (map.containsKey("zhifuyajinly_xiuxiangyule_select")){
                    if(!map.get("zhifuyajinly_xiuxiangyule_select").equals("")){
                        xiuxiangyuleSelectHolder.depositLayout.setVisibility(View.VISIBLE);
                    }else{
                        xiuxiangyuleSelectHolder.depositLayout.setVisibility(View.GONE);
                    }
                }else{
                    xiuxiangyuleSelectHolder.depositLayout.setVisibility(View.GONE);
                }


                // Both helpers read items.get(position), not the map above. items and dataProvider
                // must therefore hold the same row at this position for the buttons to match the
                // texts.
                bindReservationButtons(position,xiuxiangyuleSelectHolder.reserveButton,xiuxiangyuleSelectHolder.cancelReserveButton);
                bindBookingControls(position,xiuxiangyuleSelectHolder.dateButton,xiuxiangyuleSelectHolder.timeButton, xiuxiangyuleSelectHolder.durationSpinner);
                // Runs after the bianhao step, so its text is what peopleCountText finally shows;
                // a missing or empty value gives "1".
                if (map.containsKey("yuyuerenshu")){
                    if(!map.get("yuyuerenshu").equals("")){
                        xiuxiangyuleSelectHolder.peopleCountText.setText((String) map.get("yuyuerenshu"));
                    }else{
                        xiuxiangyuleSelectHolder.peopleCountText.setText("1");
                    }
                }else{
                    xiuxiangyuleSelectHolder.peopleCountText.setText("1");

                }
                if (map.containsKey("beizhuxinxibykehu")){
                    if(!map.get("beizhuxinxibykehu").equals("")){
                        xiuxiangyuleSelectHolder.customerNoteText.setText((String) map.get("beizhuxinxibykehu"));
                    }else{
                        xiuxiangyuleSelectHolder.customerNoteText.setText("");
                    }
                }else{
                    xiuxiangyuleSelectHolder.customerNoteText.setText("");

                }
            }
        }


    }
    /**
     * Contract for row clicks. The holders receive an implementation at creation, and nothing in
     * this class calls onItemClick itself.
     */
    public  interface OnItemClickListener{
        public void onItemClick(View view,int pos);
    }


    /**
     * The row count comes from dataProvider, not from items. items must still cover every position
     * whose row uses the selection layout.
     */
    @Override
    public int getItemCount() {
        return dataProvider.getCount();
    }

    /**
     * Set this before the list creates its holders. onCreateViewHolder passes the current value to
     * each new holder, and holders already created keep the reference they were given.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Hides or restores a row in place without removing it from the adapter. Collapsing sets GONE
     * and zero size so the row takes no space; expanding restores WRAP_CONTENT height and
     * MATCH_PARENT width. Callers run it on every bind of rows that can collapse, because a reused
     * holder keeps the params a previous row left.
     */
    public void setItemCollapsed(boolean collapsed, View view) {
        // Inflating with the RecyclerView as parent gives the item view RecyclerView.LayoutParams,
        // which this cast relies on. Params of any other class throw ClassCastException.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if(collapsed) {
            view.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        } else {
            // Restores the standard row size. A row whose layout file asks for a fixed height is
            // also reset to WRAP_CONTENT here.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width= ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        }
        // Writing the params back requests a new layout, which is what makes the size change take
        // effect.
        view.setLayoutParams(params);
    }

    /**
     * getType is called with no position, so the type returned is whatever dataProvider reports
     * when asked. onCreateViewHolder maps that number to a layout, and emptyViewType selects the
     * empty layout.
     */
    @Override
    public int getItemViewType(int position) {
        HashMap map=dataProvider.getItem(position);
        return dataProvider.getType();
    }
    public void onItemSwiped(int position,int direction){
    }

    /**
     * Sets the reserve and cancel buttons from xiaofeizhuangtai in items at this position. Missing
     * or empty means not booked, and "yuyuezhong" turns the reserve button into a cancel.
     * "jieshouyuyuebyshangjia" shows the cancel button and checks the time limit. Any other status
     * hides the reserve button and disables cancel.
     */
    public void bindReservationButtons(int position,Button yuyuebutton,Button cancelyuyuebutton) {
        HashMap itemHashMap=items.get(position);
        // Reserve visible and cancel enabled are restored first, because a reused holder may still
        // carry the hidden or disabled state that the last case below set for an earlier row.
        yuyuebutton.setVisibility(View.VISIBLE);
        cancelyuyuebutton.setEnabled(true);

        if (itemHashMap.containsKey("xiaofeizhuangtai")) {
            if(!itemHashMap.get("xiaofeizhuangtai").equals("")) {
                // Waiting for the merchant: the reserve button reads 取消预约 and the separate cancel
                // button is hidden.
                if (itemHashMap.get("xiaofeizhuangtai").equals("yuyuezhong")) {
                    yuyuebutton.setText("取消预约");
                    cancelyuyuebutton.setVisibility(View.GONE);
                } else {
                    // Accepted by the merchant. This case needs both yuyuecaoshimin and
                    // jieshouyuyuetime in the map; a missing key makes toString throw
                    // NullPointerException.
                    if(itemHashMap.get("xiaofeizhuangtai").equals("jieshouyuyuebyshangjia")){
                        cancelyuyuebutton.setVisibility(View.VISIBLE);
                        // Minutes become milliseconds: "30" gives 30 × 60 × 1000 = 1,800,000. The
                        // product is computed in int before it is stored as a long, so limits
                        // above 35791 minutes overflow. trim allows spaces around the stored
                        // number.
                        long timeOflimin= Integer.valueOf(itemHashMap.get("yuyuecaoshimin").toString().trim())*60*1000;
                        // jieshouyuyuetime must be epoch milliseconds as text. With a 1,800,000
                        // limit, an acceptance 2,000,000 ms ago exceeds it and the button shows
                        // 取消预约（超时）, while one 1,000,000 ms ago shows 取消预约.
                        if(new Date().getTime()-Long.valueOf(itemHashMap.get("jieshouyuyuetime").toString().trim())>timeOflimin){
                            yuyuebutton.setText("取消预约（超时）");

                        }else{

                            yuyuebutton.setText("取消预约");
                        }

                    }else{
                        // Any other non-empty status hides the reserve button and disables cancel.
                        // Cancel's visibility is not changed here, so it stays as the holder last
                        // had it.
                        yuyuebutton.setVisibility(View.GONE);
                        cancelyuyuebutton.setEnabled(false);

                    }

                }
            }else{
                // Not booked: the button reads 预约 and cancel is hidden. The missing-key case below
                // does the same.
                yuyuebutton.setText("预约");
                cancelyuyuebutton.setVisibility(View.GONE);
            }}else{
            yuyuebutton.setText("预约");
            cancelyuyuebutton.setVisibility(View.GONE);
        }

    }
    /**
     * Sets the date, time and duration controls from items at this position. A non-empty
     * yewubianhao means a booking exists, so the controls are locked and show its stored date,
     * time and duration; otherwise they are unlocked and reset to prompts. A new SpinnerHelper
     * wraps the spinner on each call.
     */
    public void bindBookingControls(int position,Button dateButton, Button timeButton, Spinner durationSpinner) {
        HashMap itemHashMap=this.items.get(position);
        // 初始化下拉框适配器
        SpinnerHelper durationAdapter = new SpinnerHelper(durationSpinner);
        if (itemHashMap.containsKey("yewubianhao")) {
            if (! itemHashMap.get("yewubianhao").equals("")) {
                dateButton.setEnabled(false);
                timeButton.setEnabled(false);
                durationSpinner.setEnabled(false);

                // When a business number is present, yuyuedate and yuyuetime must be present too;
                // a missing one makes toString throw NullPointerException.
                dateButton.setText(itemHashMap.get("yuyuedate").toString());
                timeButton.setText(itemHashMap.get("yuyuetime").toString());
                // The stored duration is selected by its text. When none is stored, the first
                // position is requested instead.
                if (itemHashMap.containsKey("yuyuetimelong")) {
                    if (!itemHashMap.get("yuyuetimelong").equals("")) {
                        durationAdapter.selectByValue( itemHashMap.get("yuyuetimelong").toString());
                    } else {
                        durationAdapter.selectPosition( 0);
                    }
                }else{ durationAdapter.selectPosition( 0);}
            } else {
                // No booking: the controls are unlocked and reset to the prompt texts and duration
                // position 0. This also undoes the locked state a reused holder may carry from a
                // booked row.
                dateButton.setEnabled(true);
                timeButton.setEnabled(true);
                durationSpinner.setEnabled(true);


                dateButton.setText("选择预约日期");
                timeButton.setText("选择预约时间");
                durationAdapter.selectPosition( 0);
            }
        } else {
            // A missing yewubianhao is handled exactly like an empty one.
            dateButton.setEnabled(true);
            timeButton.setEnabled(true);
            durationSpinner.setEnabled(true);
            dateButton.setText("选择预约日期");
            timeButton.setText("选择预约时间");
            durationAdapter.selectPosition( 0);
        }
    }

}
