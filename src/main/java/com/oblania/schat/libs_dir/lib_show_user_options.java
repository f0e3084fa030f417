/*
 * Builds and shows a full-width moderation dialog for one chat user, identified by
 * User_android_id, UserName and chat_id. Which sections are visible is decided first, from the
 * viewer's role flags in Functions, and then each button gets a click listener. Most actions that
 * change the user first ask for confirmation in an AlertDialog, and only then start a
 * lib_oprations AsyncTask (BlockUser or Modify_Admin) with Functions.app_id. The history, orders
 * and used-names buttons start lookups in other libs_dir classes. All listeners capture the final
 * parameters and the options dialog, which is shown only after every listener is attached.
 */
package com.oblania.schat.libs_dir;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.schat.Functions;
import com.oblania.schat.R;
import com.oblania.schat.lib_oprations;
import com.oblania.schat.lib_send_alert_msg;

public class lib_show_user_options {
	/**
	 * The parameters are final so the anonymous listeners below can capture them. User_android_id
	 * goes to every server task, chat_id only to BlockUser, and UserName is used for dialog titles
	 * and passed to Modify_Admin.
	 */
	static public void ShowUserOptions(final Context context,final String User_android_id, final String UserName, final String chat_id) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must run before setContentView, or Android throws an
		// AndroidRuntimeException, so these two calls cannot be swapped.
		dialog.setContentView(R.layout.user_option_lo);
		
		// The window size is set after the content view, giving the dialog the full screen width
		// and a height that wraps its content.
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		
		dialog.setTitle(context.getResources().getString(R.string.lang_UserOption));	
		
		// These are the four role-gated sections of the layout; if the layout lacks any of these
		// ids, findViewById returns null and the setVisibility calls below fail.
		LinearLayout ll_supervision = (LinearLayout) dialog.findViewById(R.id.uo_body_options_2_cats_btn_Superviosn_lo);	
		LinearLayout ll_admin = (LinearLayout) dialog.findViewById(R.id.uo_body_options_2_cats_btn_Admin_lo);
		LinearLayout ll_audit = (LinearLayout) dialog.findViewById(R.id.uo_body_options_2_cats_btn_Audit_lo);
		LinearLayout ll_give_roles = (LinearLayout) dialog.findViewById(R.id.uo_body_options_2_cats_btn_Give_rools_lo);

        // All sections start hidden, and the checks below only ever make sections visible, so the
        // viewer sees the union of their roles. For example, CanBan alone shows supervision only;
        // super shows supervision, audit and give-roles but not admin; admin shows all four.
        ll_supervision.setVisibility(View.GONE);
        ll_admin.setVisibility(View.GONE);
        ll_audit.setVisibility(View.GONE);
        ll_give_roles.setVisibility(View.GONE);


        boolean canban = Functions.user_CanBan();
        if(canban )
        {
            ll_supervision.setVisibility(View.VISIBLE);
        }
		if (Functions.user_is_super() )
        {

            ll_supervision.setVisibility(View.VISIBLE);
            ll_audit.setVisibility(View.VISIBLE);
            ll_give_roles.setVisibility(View.VISIBLE);

        }
		if (Functions.user_is_admin() )
		{
            ll_supervision.setVisibility(View.VISIBLE);
            ll_admin.setVisibility(View.VISIBLE);
            ll_audit.setVisibility(View.VISIBLE);
            ll_give_roles.setVisibility(View.VISIBLE);

		}
		// The header text shows whose options these are; tv is reused below for each button
		// lookup.
		TextView tv = (TextView) dialog.findViewById(R.id.user_option_2_tvUsername);
		tv.setText(UserName);
		
		// Basic block: the confirmation title is UserName and the message is the generic block
		// question plus the level label in parentheses. Confirming runs BlockUser with
		// "blockuser", app id, target id, chat id and level string "1".
		tv = (TextView) dialog.findViewById(R.id.user_option_2_btnBlock_simple);
		tv.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				
				
				new AlertDialog.Builder(context)
				.setTitle(UserName)
				.setMessage(context.getResources().getString(R.string.lang_are_u_sure_u_want_to_block)+" ("+context.getResources().getString(R.string.lang_block_basic)+")")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(R.string.lang_yes_iam_sure, new DialogInterface.OnClickListener() {
	                // Inside this callback, dialog is the DialogInterface parameter, which shadows
	                // the outer options Dialog. This call therefore closes only the confirmation,
	                // and the options dialog stays open.
	                public void onClick(DialogInterface dialog, int which) {  
	                	new lib_oprations.BlockUser(context).execute("blockuser",Functions.app_id,User_android_id,chat_id,"1");
	                	dialog.dismiss( );
                    }
	
				})
					.setNegativeButton(R.string.lang_no_dont_do_it, new DialogInterface.OnClickListener() {
				        // The empty negative handler is enough to cancel, because AlertDialog
				        // buttons close the dialog on their own.
				        public void onClick(DialogInterface dialog, int which) { 
				            
				        }
				    }).show();
			}
		});
		
		
		
		
		// This button follows the same confirm-then-BlockUser flow with the lang_block_enc label
		// and level "2". The later block buttons differ only in label and level string ("3" to
		// "6").
		tv=(TextView) dialog.findViewById(R.id.user_option_2_btnBlock2);
		tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				new AlertDialog.Builder(context)
				.setTitle(UserName)
				.setMessage(context.getResources().getString(R.string.lang_are_u_sure_u_want_to_block)+" ("+context.getResources().getString(R.string.lang_block_enc)+")")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(R.string.lang_yes_iam_sure, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {  
	                	new lib_oprations.BlockUser(context).execute("blockuser",Functions.app_id,User_android_id,chat_id,"2");
	                	dialog.dismiss( );
                    }
	
				})
					.setNegativeButton(R.string.lang_no_dont_do_it, new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) { 
				            
				        }
				    }).show();
				
			}
		});
		
		
		
		
		// Level "3", labelled lang_block_blind.
		tv=(TextView) dialog.findViewById(R.id.user_option_2_btnBlock3);
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new AlertDialog.Builder(context)
				.setTitle(UserName)
				.setMessage(context.getResources().getString(R.string.lang_are_u_sure_u_want_to_block)+" ("+context.getResources().getString(R.string.lang_block_blind)+")")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(R.string.lang_yes_iam_sure, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {  
	                	new lib_oprations.BlockUser(context).execute("blockuser",Functions.app_id,User_android_id,chat_id,"3");
	                	dialog.dismiss( );
                    }
	
				})
					.setNegativeButton(R.string.lang_no_dont_do_it, new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) { 
				            
				        }
				    }).show();
			}
		});
		
		
		
		
		// Level "4", labelled lang_block_new.
		tv=(TextView) dialog.findViewById(R.id.user_option_2_btnBlock4);
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new AlertDialog.Builder(context)
				.setTitle(UserName)
				.setMessage(context.getResources().getString(R.string.lang_are_u_sure_u_want_to_block)+" ("+context.getResources().getString(R.string.lang_block_new)+")")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(R.string.lang_yes_iam_sure, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {  
	                	new lib_oprations.BlockUser(context).execute("blockuser",Functions.app_id,User_android_id,chat_id,"4");
	                	dialog.dismiss( );
                    }
	
				})
					.setNegativeButton(R.string.lang_no_dont_do_it, new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) { 
				            
				        }
				    }).show();
			}
		});
		
		
		
		
		// Level "5", labelled lang_block_goodbye1.
		tv=(TextView) dialog.findViewById(R.id.user_option_2_btnBlock5);
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new AlertDialog.Builder(context)
				.setTitle(UserName)
				.setMessage(context.getResources().getString(R.string.lang_are_u_sure_u_want_to_block)+" ("+context.getResources().getString(R.string.lang_block_goodbye1)+")")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(R.string.lang_yes_iam_sure, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {  
	                	new lib_oprations.BlockUser(context).execute("blockuser",Functions.app_id,User_android_id,chat_id,"5");
	                	dialog.dismiss( );
                    }
	
				})
					.setNegativeButton(R.string.lang_no_dont_do_it, new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) { 
				            
				        }
				    }).show();
			}
		});
		
		
		
		// Opens the alert-message dialog for this user directly, without confirmation; the options
		// dialog is left open underneath.
		tv=(TextView) dialog.findViewById(R.id.user_option_2_btn_send_alert_msg);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				lib_send_alert_msg.Send_alert_msg_to_user_dlg(context,UserName, User_android_id);
				
			}
		});
		
		
		
		// Level "6", labelled lang_block_goodbye2. It follows the same pattern as the other block
		// buttons even though it is declared after the alert-message button.
		tv=(TextView) dialog.findViewById(R.id.user_option_2_btnBlock6);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new AlertDialog.Builder(context)
				.setTitle(UserName)
				.setMessage(context.getResources().getString(R.string.lang_are_u_sure_u_want_to_block)+" ("+context.getResources().getString(R.string.lang_block_goodbye2)+")")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(R.string.lang_yes_iam_sure, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {  
	                	new lib_oprations.BlockUser(context).execute("blockuser",Functions.app_id,User_android_id,chat_id,"6");
	                	dialog.dismiss( );
                    }
	
				})
					.setNegativeButton(R.string.lang_no_dont_do_it, new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) { 
				            
				        }
				    }).show();
			}
		});
		
		
		
		// Unblock runs without confirmation and sends "unblockuser" with level "0". Here dialog is
		// the outer options Dialog, so the whole menu closes.
		tv=(TextView) dialog.findViewById(R.id.user_option_2_btnUnBlock);
		tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				new lib_oprations.BlockUser(context).execute("unblockuser",Functions.app_id,User_android_id,chat_id,"0");
				dialog.dismiss();
				
			}
		});	
		
		
		
		
		// Modify_Admin takes four arguments (action, app id, target id, UserName) and no chat id.
		// The action string "can_ban" selects which ability is granted.
		tv=(TextView) dialog.findViewById(R.id.user_option_2_btnCanBan);
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new AlertDialog.Builder(context)
				.setTitle(UserName)
				.setMessage(context.getString(R.string.lang_are_u_sure_upgrade)+" ("+context.getResources().getString(R.string.lang_can_ban)+")")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(R.string.lang_yes_iam_sure, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {  
	                	new lib_oprations.Modify_Admin(context).execute("can_ban",Functions.app_id,User_android_id,UserName);
	                	dialog.dismiss( );
                    }
	
				})
					.setNegativeButton(R.string.lang_no_dont_do_it, new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) { 
				            
				        }
				    }).show();
			}
		});
		
		
		
		
		// The flow matches the can_ban button, with the action "can_see_ban".
		tv=(TextView) dialog.findViewById(R.id.user_option_2_btnSeeBan);
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new AlertDialog.Builder(context)
				.setTitle(UserName)
				.setMessage(context.getString(R.string.lang_are_u_sure_upgrade)+" ("+context.getResources().getString(R.string.lang_can_see_ban)+")")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(R.string.lang_yes_iam_sure, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {  
	                	new lib_oprations.Modify_Admin(context).execute("can_see_ban",Functions.app_id,User_android_id,UserName);
	                	dialog.dismiss( );
                    }
	
				})
					.setNegativeButton(R.string.lang_no_dont_do_it, new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) { 
				            
				        }
				    }).show();
			}
		});
		


		// Only admins may promote to super. For anyone else, the button is hidden and never gets a
		// listener, so it cannot be triggered.
		tv=(TextView) dialog.findViewById(R.id.user_option_2_btnMakeSuper);
		if(!Functions.user_is_admin())
        {
            tv.setVisibility(View.GONE);
        }
		else
        {
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    new AlertDialog.Builder(context)
                            .setTitle(UserName)
                            .setMessage(context.getString(R.string.lang_are_u_sure_upgrade)+" ("+context.getResources().getString(R.string.lang_Make_Super)+")")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(R.string.lang_yes_iam_sure, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    new lib_oprations.Modify_Admin(context).execute("is_super",Functions.app_id,User_android_id,UserName);
                                    dialog.dismiss( );
                                }

                            })
                            .setNegativeButton(R.string.lang_no_dont_do_it, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                }
            });
        }
		
		// Removing abilities sends the action "0" through the same Modify_Admin task. The message
		// uses the resource id directly, so no label is appended.
		tv=(TextView) dialog.findViewById(R.id.user_option_2_btnRemoveAdmin);
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new AlertDialog.Builder(context)
				.setTitle(UserName)
				.setMessage(R.string.lang_are_u_sure_delete_abilities)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(R.string.lang_yes_iam_sure, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {  
	                	new lib_oprations.Modify_Admin(context).execute("0",Functions.app_id,User_android_id,UserName);
	                	dialog.dismiss( );
                    }
	
				})
					.setNegativeButton(R.string.lang_no_dont_do_it, new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog, int which) { 
				            
				        }
				    }).show();
			}
		});
		
		
		// JSONParse_Orders receives the target id both in its constructor and as the execute
		// argument. The options dialog is closed right away while the task runs asynchronously.
		tv=(TextView) dialog.findViewById(R.id.user_option_2_btnOrders);
		tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				new lib_show_orders.JSONParse_Orders(context,User_android_id).execute(User_android_id);
				dialog.dismiss();
				
			}
		});
		

		// The chat history lookup also closes the options dialog once it has started.
		tv=(TextView) dialog.findViewById(R.id.user_chat_hx_showHx);
		tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				new lib_show_user_hx.JSONParse_UserHx(context).execute(User_android_id);
				dialog.dismiss();
				
			}
		});
		
		
		// Unlike chat history, the effects-history and actions-history buttons leave the options
		// dialog open, so the user returns to it afterwards.
		tv=(TextView) dialog.findViewById(R.id.user_chat_hx_showEffHx);
		tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				new lib_show_user_effects_hx.JSONParse_UserEffHx(context).execute(User_android_id);
				
				
			}
		});
		
		
		tv=(TextView) dialog.findViewById(R.id.user_chat_hx_showAcHx);
		tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				new lib_show_user_actions_hx.JSONParse_UserAc_byHx(context).execute(User_android_id);
				
				
			}
		});
		
		// Starts the used-names lookup from lib_show_user_used_names and closes the menu.
		tv=(TextView) dialog.findViewById(R.id.user_chat_hx_btn_user_used_names);
		tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
		new lib_show_user_used_names.get_user_used_names_JustNames(context).execute(User_android_id);
				dialog.dismiss();
				
			}
		});
		
		
		
		
		// The dialog is shown last, so visibility and every listener are in place before the user
		// can interact with it.
		dialog.show();
	}
}
