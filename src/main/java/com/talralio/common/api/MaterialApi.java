/*
 * Wraps the server's material, comment, like, favorite, follow and user-list calls as OkGo
 * requests, built through the tagged GET and POST helpers inherited from ApiClient. Each method
 * fills in HttpParams or chained params, runs the request asynchronously and, in its callback,
 * parses the JSON payload with JsonUtils into beans that it hands to the caller's listener. Most
 * list calls give the listener an empty list rather than null when data is missing or fails to
 * parse; detail calls and a few others pass null instead. State outside the requests is small: the
 * UserManager singleton supplies the user id and receives the AR category id, and PreferenceStore
 * keeps the violate-type and tag caches. Because results arrive later through listeners, no
 * listener has fired by the time a method returns, except where a guard answers at once.
 */
package com.talralio.common.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.ApiClient;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.material.CateImgInfo;
import com.talralio.common.bean.material.CollectMaterial;
import com.talralio.common.bean.material.CommentData;
import com.talralio.common.bean.material.CommentResult;
import com.talralio.common.bean.material.FansUser;
import com.talralio.common.bean.material.FollowUser;
import com.talralio.common.bean.material.FollowUserNew;
import com.talralio.common.bean.material.MateialTag;
import com.talralio.common.bean.material.MaterialInfo;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.bean.material.MaterialTag;
import com.talralio.common.bean.material.MsgDynamics;
import com.talralio.common.bean.material.OssImgInfo;
import com.talralio.common.bean.material.RecommendUser;
import com.talralio.common.bean.material.ViolateType;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.bean.user.UserDetailInfo;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnGetMaterialsListListener;
import com.talralio.common.listener.OnGetMatericalTagsListener;
import com.talralio.common.listener.OnResultListener;
import com.talralio.common.listener.OnResultListsner;
import com.talralio.common.listener.ResultListener;
import com.talralio.common.listener.material.OnCommentResultListsner;
import com.talralio.common.listener.material.OnGetCateImageListener;
import com.talralio.common.listener.material.OnGetFansUsersListener;
import com.talralio.common.listener.material.OnGetFollowUsersListener;
import com.talralio.common.listener.material.OnGetMaterialCollectListener;
import com.talralio.common.listener.material.OnGetMaterialDetailsListener;
import com.talralio.common.listener.material.OnGetMaterialImageListener;
import com.talralio.common.listener.material.OnGetMaterialListener;
import com.talralio.common.listener.material.OnGetMsgDynamicsListener;
import com.talralio.common.listener.material.OnGetRecommendUserListener;
import com.talralio.common.listener.material.OnGetViolateTypeListener;
import com.talralio.common.listener.material.OnMaterialOperateListener;
import com.talralio.common.listener.material.OnMaterialTagListener;
import com.talralio.common.listener.material.OnMaterialsListListener;
import com.talralio.common.listener.material.OnPublishListener;
import com.talralio.common.listener.material.OnUploadMaterialListener;
import com.talralio.common.listener.user.OnGetUserInfoListener;
import com.talralio.common.sp.SPKey;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ResponseCallback;
import unnamed.ResponseCallback2;
import unnamed.UserManager;

/**
 * Holds no fields of its own, so calls do not depend on each other and may run in any order. Fixed
 * values such as the "3.0.1" version header and the page numbers are written into each request by
 * hand, so changing one method leaves the others as they are.
 */
public class MaterialApi extends ApiClient {

	/**
	 * The context goes to ApiClient; the two cached calls later read it back through getContext()
	 * for PreferenceStore.
	 */
	public MaterialApi(Context context) {
		super(context);
	}
	
	/**
	 * Posts to chatProbe and reports through onChatProbeCallback on every path shown here: a
	 * parsed list on success, otherwise a fresh empty ArrayList. That covers a non-1 status, empty
	 * data, a parse failure and a transport error, so the listener never needs a null check.
	 */
	public void getChatProbe(final OnCommonListener listener) {
		HttpParams params = new HttpParams();
		// The language is fixed at 1 here, unlike the other list calls, which take langType from
		// the caller.
		params.put("lang_type", 1);
		postTaggedRequest(ApiUrls.chatProbe)
		.params(params)
		.execute(new ResponseCallback2() {

			@Override
			public void onResponse(Response<String> response) {
				String data = getResponseData(response);
				
				Logger2.d("HOME_CHAT_PROBE：data = " + data);
				// Only status 1 counts as success. Any other value, including the -1 this helper's
				// name points to, falls through to the empty list.
				int status = getStatusOrMinusOne(response);
				if(status == 1) {
					if(!TextUtils.isEmpty(data)) {
						List<MaterialInfoV2> beans = JsonUtils.parseList(data, MaterialInfoV2.class);
						if(beans != null) {
							listener.onChatProbeCallback(beans);
							return;
						}
					}
				}
				listener.onChatProbeCallback(new ArrayList<MaterialInfoV2>());
			}

			@Override
			public void onError(Response<String> response) {
				// The base onError runs first, so whatever ResponseCallback2 does on errors
				// happens before the listener hears of the failure.
				super.onError(response);
				listener.onChatProbeCallback(new ArrayList<MaterialInfoV2>());
			}
		});
	}

	/**
	 * Builds a fixed page size of 20 and sends the caller's page. For example, page=2 and
	 * series=-1 sends lang_type, page=2 and number=20; series=3 adds series=3. The value -1 means
	 * "no series filter".
	 */
	public void getSeriesMaterials(int page, int series, int langType,
			@NonNull final OnGetMaterialsListListener listener) {
		HttpParams params = new HttpParams();
		params.put("lang_type", langType);
		params.put("page", page);
		params.put("number", 20);
		if(-1 != series) {
			params.put("series", series);
		}
		
		// The whole parameter set is logged as JSON, so anything added here also shows up in the
		// debug log.
		Logger2.d("params" + JsonUtils.toJson(params));
		getTaggedGetRequest(ApiUrls.chatRecommend)
				.params(params)
				.execute(new ResponseCallback() {

							@Override
							public void onSuccess(Response<String> response) {
								// The listener goes into the helper along with the response. An
								// empty or null result, or a list that fails to parse, becomes an
								// empty list below.
								String data = handleResponseWithData(response,listener);

								if(!TextUtils.isEmpty(data)){
									List<MaterialInfoV2> materials = JsonUtils.parseList(data,MaterialInfoV2.class);
									if(materials != null){listener.onGetMaterials(materials);return;}
								}
								listener.onGetMaterials(new ArrayList<MaterialInfoV2>());
							}
						});
	}

	/** 主页标签 */
	public void getMateType(final int langType, @NonNull final OnMaterialTagListener listener){
		// The cast to GetRequest only holds if getTaggedGetRequest builds an OkGo GetRequest at
		// runtime; any other request type throws ClassCastException here.
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.materialGroupClass);
		request.params("lang_type",langType);

		request.execute(new ResponseCallback2() {

			@Override
			public void onResponse(Response<String> response) {
				String data = handleResponseWithData(response,listener);
				if(!TextUtils.isEmpty(data)){
					List<MaterialTag> materialTabs = JsonUtils.parseList(data,MaterialTag.class);
					if(materialTabs != null){
						listener.onMaterialTagList(materialTabs);
						return;
					}
				}
				// Empty or unparseable data still produces a callback, with an empty list, so the
				// tag view is never left without a reply.
				listener.onMaterialTagList(new ArrayList<>());
			}
		});

	}

	/** 主页 */
	public void getMaterialsByCate(int langType, final int cateId, final int perPage, boolean isHot,
			@NonNull final OnGetMaterialsListListener listener){
		// Sorts by "printe" when isHot is true and by "time" otherwise, and sends page=20 whatever
		// the caller wants. For example, cateId=5, perPage=10, isHot=true sends cate_id=5,
		// per_page=10, psort=printe, page=20 plus lang_type.
		HttpParams params = new HttpParams();
		params.put("cate_id",cateId);
		params.put("lang_type",langType);
		params.put("per_page",perPage);
		String psort =   isHot ? "printe" : "time";
		params.put("psort",psort);
		params.put("page",20);
		getTaggedGetRequest(ApiUrls.chatIndex).params(params).execute(new ResponseCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				String data = handleResponseWithData(response,listener);
				if(!TextUtils.isEmpty(data)){
					List<MaterialInfoV2> materials = JsonUtils.parseList(data,MaterialInfoV2.class);
					if(materials != null){listener.onGetMaterials(materials);return;}
				}
				listener.onGetMaterials(new ArrayList<MaterialInfoV2>());
			}
		});
	}

	public void getMsgDynamics(String eventType,int perPage,@NonNull final OnGetMsgDynamicsListener listener) {
		// Adds the "3.0.1" version header and a fixed page of 10 next to the caller's event_type
		// and per_page. The chain is cast once, at its end, which is why all the params can be
		// chained before execute.
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatMessages)
				.headers("version", "3.0.1")
			.params("event_type",eventType)
			.params("per_page",perPage)
			.params("page",10);

		request.execute(new ResponseCallback2() {

			@Override
			public void onResponse(Response<String> response) {
				String data = handleResponseWithData(response,listener);
				if(!TextUtils.isEmpty(data)){
					List<MsgDynamics> dynamics = JsonUtils.parseList(data,MsgDynamics.class);
					if(dynamics != null){
						listener.onGetMsgDynamics(dynamics);
						return;
					}
				}
				// No dynamics, or a parse failure, gives an empty list rather than null.
				listener.onGetMsgDynamics(new ArrayList<>());
			}
		});
	}


	/**
	 * Posts resource_id to fileDeleteOss and gives the caller no callback; the response body is
	 * ignored in onSuccess. Callers cannot learn whether the call took effect.
	 */
	public void recordResourceView(int resourceId) {
		PostRequest request = (PostRequest) postTaggedRequest(ApiUrls.fileDeleteOss);
		
		request.params("resource_id",resourceId);
		
		request.execute(new StringCallback() {
			
			@Override
			public void onSuccess(Response<String> response) {
			}
		});
		
	}
	
	/** 获取订阅列表 */
	public void getUserMaterials(int perPage, @NonNull final OnGetMaterialsListListener listener) {
		// With no logged-in user id, the listener gets an empty list at once, on the calling
		// thread, before any request. Callers must be ready for the callback to fire inside this
		// call.
		if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
			listener.onGetMaterials(new ArrayList<MaterialInfoV2>());
			return;
		}

		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatUserAttention);

		request.params("per_page", perPage);
		// The page is fixed at 20; only per_page comes from the caller.
		request.params("page",20);

		request.execute(new ResponseCallback() {
				@Override
				public void onSuccess(Response<String> response) {

					String data = handleResponseWithData(response,listener);
					if(!TextUtils.isEmpty(data)){
						List<MaterialInfoV2> materials = JsonUtils.parseList(data,MaterialInfoV2.class);
						if(materials != null){listener.onGetMaterials(materials);return;}
					}
					listener.onGetMaterials(new ArrayList<MaterialInfoV2>());
				}
			});
	}

	/**
	 * The listener here is the material-package OnGetMaterialsListListener, a different type from
	 * the imported one, so results go through onGetMaterialsList with a success flag. A cateId of
	 * -1 leaves out cate_id; for example, cateId=-1, perPage=15 sends lang_type, per_page=15 and
	 * page=10 only.
	 */
	public void getCategoryMaterials(int cateId,final int perPage,int langType, @NonNull
			final com.talralio.common.listener.material.OnGetMaterialsListListener listener) {
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatIndex).headers("version", "3.0.1");
		HttpParams params = new HttpParams();
		if(cateId != -1){params.put("cate_id", cateId);}
		params.put("lang_type", langType);
		params.put("per_page", perPage);
		params.put("page", 10);
		request.params(params);

		request.execute(new ResponseCallback2() {

			@Override
			public void onResponse(Response<String> response) {
				String data = handleResponseWithData(response,listener);
				if(!TextUtils.isEmpty(data)){
					List<MaterialInfoV2> materials = JsonUtils.parseList(data,MaterialInfoV2.class);
					if(materials != null){
						// True marks parsed data. An empty list with true still means the server
						// answered with parseable data.
						listener.onGetMaterialsList(true,materials); return;}
				}
				// False with an empty list covers both empty data and a parse failure; the two
				// cases look the same to the caller.
				listener.onGetMaterialsList(false,new ArrayList<MaterialInfoV2>());
			}
		});
	}

	/**
	 * Takes the material id and its owner from the bean, so bean must not be null. The boolean
	 * passed to onResult is whatever handleLoginResponse decides for this response and listener.
	 */
	public void favoriteMaterial(MaterialInfoV2 bean,boolean isFavorite,@NonNull final OnResultListener listener){
		String operate = isFavorite ? "favorite" : "unfavorite";
		HttpParams params = new HttpParams();
		params.put("operate",operate);
		params.put("wc_id",bean.getId());
		params.put("target_user_id",bean.getUser_id());
		postTaggedRequest(ApiUrls.chatFavorite).params(params).execute(new ResponseCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				listener.onResult(handleLoginResponse(response,listener));
			}
		});
	}

	/**
	 * With no user id this returns without calling the listener at all, unlike getUserMaterials,
	 * which answers with an empty list. A caller waiting for a callback to end a loading state
	 * gets none.
	 */
	public void getCollectMaterials(@NonNull final OnGetMaterialCollectListener listener) {
		if (TextUtils.isEmpty(getUserId())) {return;}
		getTaggedGetRequest(ApiUrls.materialListCollect).headers("version", "3.0.1").execute(new ResponseCallback2() {

			@Override
			public void onResponse(Response<String> response) {
				String data = handleResponseWithData(response,listener);
				if(!TextUtils.isEmpty(data)){
					List<CollectMaterial> materials = JsonUtils.parseList(data,CollectMaterial.class);
					if(materials != null){
						listener.onGetMaterialCollect(materials);
						return;
					}
				}
				listener.onGetMaterialCollect(new ArrayList<>());

			}
		});
	}

	/**
	 * Delivers FollowUserNew beans through onGetFollowUsersNew. getFollowUsers uses the same
	 * listener type but delivers FollowUser beans through onGetFollowUsers, so an implementation
	 * has to handle both.
	 */
	public void getUserFollowUsers(String concernId,int perPage, @NonNull final OnGetFollowUsersListener listener) {
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatUserFollow)
		.headers("version","3.0.1")
		.params("per_page",perPage)
		.params("page",10)
		.params("concern_user_id",concernId);
		request.execute(new ResponseCallback2() {

			@Override
			public void onResponse(Response<String> response) {
				String data = handleResponseWithData(response,listener);
				if(!TextUtils.isEmpty(data)){
					List<FollowUserNew> materials = JsonUtils.parseList(data, FollowUserNew.class);
					if(materials != null){listener.onGetFollowUsersNew(materials);return;}
				}
				listener.onGetFollowUsersNew(new ArrayList<FollowUserNew>());
			}
		});
	}

	/** 获取粉丝列表 */
	public void getFansUsers(int perPage, @NonNull final OnGetFansUsersListener listener) {
		// Unlike the two follow lists, this request carries no version header; page is fixed at
		// 10.
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatUserFans)
				.params("per_page",perPage)
				.params("page",10);
		request.execute(new ResponseCallback2() {

			@Override
			public void onResponse(Response<String> response) {
				String data = handleResponseWithData(response,listener);
				if(!TextUtils.isEmpty(data)){
					List<FansUser> fans = JsonUtils.parseList(data,FansUser.class);
					if(fans != null){listener.onGetFansUsers(fans);return;}
				}
				listener.onGetFansUsers(new ArrayList<FansUser>());
			}
		});
	}

	/** 获取关注列表 */
	public void getFollowUsers(int perPage, @NonNull final OnGetFollowUsersListener listener) {
		// Sends the version header and a fixed page of 10; the bean type is FollowUser, not
		// FollowUserNew.
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatAttentionUsers)
												.headers("version","3.0.1")
												.params("per_page",perPage)
												.params("page",10);
		request.execute(new ResponseCallback2() {

			@Override
			public void onResponse(Response<String> response) {
				String data = handleResponseWithData(response,listener);
				if(!TextUtils.isEmpty(data)){
					List<FollowUser> follows = JsonUtils.parseList(data,FollowUser.class);
					if(follows != null){listener.onGetFollowUsers(follows);return;}
				}
				listener.onGetFollowUsers(new ArrayList<>());
			}
		});
	}
	
	/** 防违规 */
	public void getViolateType(@NonNull OnGetViolateTypeListener listener) {
		// Cache first, then network: a stored list is delivered at once, then the request answers
		// again. The listener can therefore fire twice, once with the cached types and once with
		// the fresh or empty list. After a failed request, a caller that replaces its list on
		// every callback is left with the empty list, even though the cache was shown first.
		String resultCache = PreferenceStore.getString(getContext(), SPKey.VIOLATE_TYPE_CACHE.getKey(), "");
		if(!TextUtils.isEmpty(resultCache)) {
			// A cache string that no longer parses is skipped quietly, and only the network answer
			// reaches the listener.
			List<ViolateType> typesCache = JsonUtils.parseList(resultCache,ViolateType.class);
			if(typesCache!= null){
				listener.onGetViolateType(typesCache);
			}
		}

		getTaggedGetRequest(ApiUrls.chatViolateCategory)
		.execute(new StringCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				String data = getResponseData(response);
				if(!TextUtils.isEmpty(data)) {
					List<ViolateType> types = JsonUtils.parseList(data, ViolateType.class);
					if (types != null) {
						// The raw data string is stored only after it parsed, so the cache keeps
						// the last payload that parsed into ViolateType beans.
						PreferenceStore.putString(getContext(), SPKey.VIOLATE_TYPE_CACHE.getKey(),data);
						listener.onGetViolateType(types);
						return;
					}
				}
				//以都为null时进来
				listener.onGetViolateType(new ArrayList<ViolateType>());
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				//以都为null时进来
				listener.onGetViolateType(new ArrayList<ViolateType>());
			}
		});
	}

	/** 举报 */
	public void replyComment(int wcId,int vcId,String content, @NonNull final OnResultListsner listener) {
		
		// Posts wc_id, vc_id and content to chatUserViolate. onResult gets true only when
		// isSuccessResponse accepts the response; a transport error gives false.
		PostRequest request = (PostRequest) postTaggedRequest(ApiUrls.chatUserViolate)
				
				.params("wc_id", wcId)
				.params("vc_id", vcId)
				.params("content", content);
		
		request.execute(new StringCallback() {
			
			@Override
			public void onSuccess(Response<String> response) {
				if(isSuccessResponse(response)){
					listener.onResult(true);
					return;
				}
				listener.onResult(false);
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				listener.onResult(false);
			}
		});
	}
	
	/** 上传普通文件 */
	public void uploadWechatMemory(final String path, final @NonNull OnUploadMaterialListener listener) {
		// Sends a multipart upload with type "wechat_memory" and the file at path. new File(path)
		// does not check that the file exists. Every callback echoes path, so one listener can
		// tell several uploads apart.
		HttpParams params = new HttpParams();
		
		params.put("type", "wechat_memory");
		params.put("file", new File(path));
		
		PostRequest request =(PostRequest)postTaggedRequest(ApiUrls.fileOss)
				.params(params);

		request.execute(new StringCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				String data = handleResponseWithData(response,listener);
				if(!TextUtils.isEmpty(data)) {
					UploadFileInfo uploadInfo = JsonUtils.parseObject(data, UploadFileInfo.class);
					// Non-empty data that fails to parse gives false with a null info; success
					// needs a parsed UploadFileInfo.
					listener.onUploadFile(uploadInfo != null, path, uploadInfo);
					return;
				}
				listener.onUploadFile(false, path, null);
			}
			
			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				listener.onUploadFile(false, path, null);
			}
			
			@Override
			public void uploadProgress(Progress progress) {
				super.uploadProgress(progress);
				// OkGo's Progress reports bytes, so the listener gets total and sent byte counts
				// for this path on each progress tick.
				listener.onUploadProgress(path, progress.totalSize, progress.currentSize);
			}
		});
	}


	
	/** 获取评论列表 */
	public void getMaterialList(int wcId,int perPage, @NonNull final OnGetMaterialListener listener) {
		// Comments for one material, wc_id, come back as a single CommentData object, not a list.
		// The listener gets null on empty data, a parse failure or an error, so it must check for
		// null.
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatComments)
				
				.params("wc_id", wcId)
				.params("per_page", perPage)
				.params("page", 10);
		
		request.execute(new StringCallback() {
			
			@Override
			public void onSuccess(Response<String> response) {
				String data = getResponseData(response);
				if(!TextUtils.isEmpty(data)) {
					CommentData type = JsonUtils.parseObject(data,CommentData.class);
					if(type != null) {
						listener.onGetMaterialList(type);
						return;
					}
				}
				//以都为null时进来
				listener.onGetMaterialList(null);
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				
				listener.onGetMaterialList(null);
			}
		});
	}
	
	/** 添加评论 */
	public void addComment(int wcId, String note,String commentId,String productId , @NonNull final OnCommentResultListsner listener) {
		// A plain comment sends only wc_id and note. When commentId is non-empty the post becomes
		// a reply: commentId goes out as target_id and productId as target_user_id. For example,
		// commentId="" with productId="42" sends no target fields at all.
		HttpParams params = new HttpParams();
		
		params.put("wc_id", wcId);
		params.put("note", note);
		if (!TextUtils.isEmpty(commentId)) {
			params.put("target_id", commentId);
			params.put("target_user_id", productId);
		}
		
		PostRequest request = (PostRequest)postTaggedRequest(ApiUrls.chatUserComment)
				.params(params);

		request.execute(new StringCallback() {
			
			@Override
			public void onSuccess(Response<String> response) {
				String data = getResponseData(response);
				if(!TextUtils.isEmpty(data)) {
					CommentResult result = JsonUtils.parseObject(data,CommentResult.class);
					if(result != null){
						// Success hands back the new comment id from the parsed result; failure
						// paths use -1 as the id.
						listener.onCommentResult(true,result.getComment_id());
						return;
					}
				}
				//以都为null时进来
				listener.onCommentResult(false,-1);
			}
			
			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				
				listener.onCommentResult(false,-1);
			}
		});
	}
	
	/** 删除评论 */
	public void deleteComment(int wcId, String commentId, @NonNull final OnResultListsner listener) {
		// Posts wc_id and comment_id; the result is the isSuccessResponse check, and false on
		// transport error.
		PostRequest request = (PostRequest) postTaggedRequest(ApiUrls.chatDeleteUserComment)
				
				.params("wc_id", wcId)
				.params("comment_id", commentId);
		
		request.execute(new StringCallback() {
			
			@Override
			public void onSuccess(Response<String> response) {
				if(isSuccessResponse(response)){
					listener.onResult(true);
					return;
				}
				listener.onResult(false);
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				listener.onResult(false);
			}
		});
		
	}
	
	/** 删除素材 */
	public void deleteMaterial(int id, @NonNull final OnResultListsner listener) {
		// Deletes a material by its id; the boolean result follows the same pattern as
		// deleteComment.
		PostRequest request = (PostRequest) postTaggedRequest(ApiUrls.chatDeleteWechat).params("id", id);
		
		request.execute(new StringCallback() {
			
			@Override
			public void onSuccess(Response<String> response) {
				if(isSuccessResponse(response)){
					listener.onResult(true);
					return;
				}
				listener.onResult(false);
			}
			
			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				
				listener.onResult(false);
			}
		});
	}

	public void searchMaterialsByKeyword(int langType, String keyword,@NonNull final com.talralio.common.listener.material.OnGetMaterialsListListener listener){
		// Sends per_page=0 and page=20 whatever the caller wants, along with the version header.
		// Results come through the material-package listener with a success flag.
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatSearch)
				.headers("version", "3.0.1")
				.params("lang_type",langType)
				.params("keyword",keyword)
				.params("per_page",0)
				.params("page",20);
		request.execute(new ResponseCallback2() {

			@Override
			public void onResponse(Response<String> response) {
				String data = handleResponseWithData(response,listener);
				if(!TextUtils.isEmpty(data)){
					List<MaterialInfoV2> materials = JsonUtils.parseList(data,MaterialInfoV2.class);
					if(materials != null){
						listener.onGetMaterialsList(true,materials); return;}
				}
				listener.onGetMaterialsList(false,new ArrayList<MaterialInfoV2>());
			}
		});
	}
	/** 关键词搜索 */
	public void searchMaterials(int langType, String keyword, int perPage, @NonNull final OnGetMaterialsListListener listener) {
		// Same endpoint as searchMaterialsByKeyword, but the caller sets per_page, there is no
		// version header, and results go to the imported listener type through onGetMaterials.
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatSearch)
				.params("lang_type",langType)
				.params("keyword",keyword)
				.params("per_page",perPage)
				.params("page",20);

		request.execute(new ResponseCallback() {

					@Override
					public void onSuccess(Response<String> response) {
						String data = handleResponseWithData(response, listener);
						if (!TextUtils.isEmpty(data)) {
							List<MaterialInfoV2> materials = JsonUtils.parseList(data, MaterialInfoV2.class);
							if(materials != null){listener.onGetMaterials(materials); return;}
						}
						listener.onGetMaterials(new ArrayList<MaterialInfoV2>());
					}
				});
	}
	
	/** The materials a user published (the same list as getConcernUserMaterials), page by page. */
	public void getUserMaterials(String userId, int perPage, int langType, @NonNull final com.talralio.common.listener.material.OnGetMaterialsListListener listener) {
		// Calls chatUserWechats like getConcernUserMaterials, but with no empty-id guard and no
		// machine_no. Whatever userId holds is passed to params unchecked.
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatUserWechats)
				.params("concern_user_id", userId)
				.params("lang_type", langType)
				.params("per_page", perPage)
				.params("page", 20);

		request.execute(new ResponseCallback2() {

			@Override
			public void onResponse(Response<String> response) {
				String data = handleResponseWithData(response,listener);
				if (!TextUtils.isEmpty(data)) {
					List<MaterialInfoV2> materials = JsonUtils.parseList(data, MaterialInfoV2.class);
					if(materials != null){listener.onGetMaterialsList(true,materials); return;}
				}
				listener.onGetMaterialsList(false,new ArrayList<MaterialInfoV2>());
			}
		});
	}

	/** 获取用户所有的素材 */
	public void getConcernUserMaterials(int langType,String concernUserId, int perPage, int machineNo, @NonNull final OnGetMaterialsListListener listener) {
		// An empty concern user id is answered at once with an empty list, on the calling thread,
		// and no request is made.
		if(TextUtils.isEmpty(concernUserId)){
			listener.onGetMaterials(new ArrayList<MaterialInfoV2>());
			return;
		}
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatUserWechats)
				.params("concern_user_id", concernUserId)
				.params("lang_type", langType)
				.params("per_page", perPage)
				.params("page", 20)
				.params("machine_no",machineNo);

		request.execute(new ResponseCallback() {
			
			@Override
			public void onSuccess(Response<String> response) {
				String data = handleResponseWithData(response,listener);
				if(!TextUtils.isEmpty(data)) {
					List<MaterialInfoV2> materials = JsonUtils.parseList(data,MaterialInfoV2.class);
					if(materials != null){listener.onGetMaterials(materials); return;}
				}
				listener.onGetMaterials(new ArrayList<MaterialInfoV2>());
			}
		});
	}

	/**
	 * 获取某一分类下的图片类型和标签
	 */
	public void getCateImages(final int classId, @NonNull final OnGetCateImageListener listener) {
		// The listener is called only when isSuccessResponse passes and the data parses to a list.
		// Any other outcome, including an empty body, gives no callback at all, so callers should
		// not wait on it. classId goes out as wc_id on the same endpoint getMaterialImages uses.
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatImage).headers("version", "3.0.1")
				.params("wc_id", classId);
		request.execute(new StringCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				if(!isSuccessResponse(response)){return;}
				String data = getResponseData(response);
				if (!TextUtils.isEmpty(data)) {
					List<CateImgInfo> beans = JsonUtils.parseList(data,CateImgInfo.class);
					if(beans != null){listener.onGetCateImage(beans); }
				}
			}
		});
	}


	/**主页分类标题*/
	public void getCachedMaterialTags(int langType,String mode,int machineNo, @NonNull final OnGetMatericalTagsListener listener) {
		// Network first, cache as fallback. A good response is delivered, and only then saved
		// under MATE_TAGS_CACHE. If the body is empty or does not parse, the last saved tags are
		// used; with no usable cache the listener gets an empty list. The fallback lives inside
		// onSuccess, so it covers a bad body rather than a transport error.
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatUserCategory)
				.params("lang_type", langType)
				.params("machine_no",machineNo)
				.params("mode", mode);

		request.execute(new ResponseCallback() {
			
			@Override
			public void onSuccess(Response<String> response) {
				String data = getResponseData(response);
				if(!TextUtils.isEmpty(data)) {
					List<MateialTag> tags = JsonUtils.parseList(data,MateialTag.class);
					if(tags != null) {
						for(MateialTag bean: tags){
							// The match is exact and case-sensitive, and the last matching tag
							// wins. For tags [{id 3,"Hot"},{id 7,"AR"},{id 9,"AR"}] the AR
							// category id ends as 9; a title "ar" sets nothing.
							if(bean.getTitle().equals("AR")){
								UserManager.getInstance().setArCategoryId(bean.getId());
							}
						}
						listener.onGetMateialTagList(tags);
						// The listener is called before the write, so a listener that throws stops
						// the cache from being updated.
						PreferenceStore.putString(getContext(), SPKey.MATE_TAGS_CACHE.getKey(), data);
						return;
					}
				}
				// 请求失败时读取缓存的标签
				String resultCache = PreferenceStore.getString(getContext(), SPKey.MATE_TAGS_CACHE.getKey(), "");
				if(!TextUtils.isEmpty(resultCache)) {
					List<MateialTag> tagsCache = JsonUtils.parseList(resultCache,MateialTag.class);
					if(tagsCache != null) {
						// Cached tags go through the same AR scan, so the AR category id is set
						// even when the network data was unusable.
						for(MateialTag bean: tagsCache){
							if(bean.getTitle().equals("AR")){
								UserManager.getInstance().setArCategoryId(bean.getId());
							}
						}
						listener.onGetMateialTagList(tagsCache);
						return;
					}
				}
				//全缓还为null时进来
				listener.onGetMateialTagList(new ArrayList<>());
			}
		});
	}

	/**
	 * Uses the older MaterialInfo bean, not MaterialInfoV2. The caller sets page, class_id and
	 * lang_type, and the version header is added; empty or unparseable data gives an empty list.
	 */
	public void getMaterialInfos(int page ,int classId, int langType ,final OnMaterialsListListener listener){
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.materialTag).headers("version", "3.0.1");
		request.params("page", page);
		request.params("class_id", classId);
		request.params("lang_type", langType);
		request.execute(new ResponseCallback2() {

			@Override
			public void onResponse(Response<String> response) {
				String data  = handleResponseWithData(response,listener);
				if(!TextUtils.isEmpty(data)){
					List<MaterialInfo> materials = JsonUtils.parseList(data,MaterialInfo.class);
					if(materials != null){listener.onMaterialDatas(materials);return;}
				}
				listener.onMaterialDatas(new ArrayList<>());
			}
		});

	}


	/** 获取素材详情 */
	public void getMaterialDetails(int id, @NonNull final OnGetMaterialDetailsListener listener) {
		// Parses one MaterialInfoV2 for the given id. Empty data, a parse failure or a transport
		// error all give null, so the listener must check for null.
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatShowDetail)
				.params("id", id);
				
		request.execute(new StringCallback() {
			
			@Override
			public void onSuccess(Response<String> response) {
				String data = getResponseData(response);
				if(!TextUtils.isEmpty(data)) {
					MaterialInfoV2 dese = JsonUtils.parseObject(data,MaterialInfoV2.class);
					if(dese != null){
						listener.onGetMaterialDetails(dese);
						return;
					}
				}
				listener.onGetMaterialDetails(null);
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				listener.onGetMaterialDetails(null);
			}
		});
	}

	/** 获取素材图片列表 */
	public void getMaterialImages(int id, @NonNull final OnGetMaterialImageListener listener) {
		// Unlike the list calls, the parse result is passed on without a null check, and empty
		// data sends null. The listener may therefore get null either way.
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatImage)
				.params("wc_id", id);

		request.execute(new ResponseCallback() {
			
			@Override
			public void onSuccess(Response<String> response) {
				String data = handleResponseWithData(response, listener);
				if (!TextUtils.isEmpty(data)) {
					List<MaterialImage> images = JsonUtils.parseList(data,MaterialImage.class);
					listener.onGetImages(images);
					return;
				}
				//以都为null时进来
				listener.onGetImages(null);
			}
		});
	}

	/** 点赞或取消点赞 */
	public void setUserLike(int wcId, String targetUserId, boolean isLike, @NonNull final ResultListener listener) {
		// Sends operate "likes" or "unlikes" for the material and its owner. Only onSuccess is
		// overridden, so an error is handled by ResponseCallback alone, and the listener hears
		// nothing from this method.
		String operate = isLike ? "likes" : "unlikes";
		PostRequest request = (PostRequest) postTaggedRequest(ApiUrls.chatLikes)

				.params("wc_id", wcId)
				.params("target_user_id", targetUserId)
				.params("operate", operate);

		request.execute(new ResponseCallback() {

					@Override
					public void onSuccess(Response<String> response) {
						listener.onResult(isSuccessResponse(response));
					}
				});

	}

	/** 点赞或取消点赞 回调*/
	public void setUserLikeWithCallback(int wcId, String targetUserId, final boolean isLike, @NonNull final OnMaterialOperateListener listener) {
		// Same request as setUserLike, but isLike is echoed back with the outcome, so the listener
		// knows which operation the result is for. A transport error reports false.
		String operate = isLike ? "likes" : "unlikes";
		PostRequest request = (PostRequest) postTaggedRequest(ApiUrls.chatLikes)
				
				.params("wc_id", wcId)
				.params("target_user_id", targetUserId)
				.params("operate", operate);
		
		request.execute(new StringCallback() {
			
			@Override
			public void onSuccess(Response<String> response) {
				if(isSuccessResponse(response)){
					listener.onUserLike(isLike, true);
				}else{
					listener.onUserLike(isLike, false);
				}
				
				
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				listener.onUserLike(isLike, false);
			}
		});
	}

	/** 收藏或取消收藏 */
	public void setUserCollect(int wcId, String targetUserId,boolean isCollect, @NonNull final ResultListener listener) {
		// Posts "favorite" or "unfavorite" to chatFavorite, the same endpoint used by
		// favoriteMaterial, setImageFavorite and the two collect-with-callback methods. The result
		// is the plain isSuccessResponse check.
		String operate = isCollect ? "favorite" : "unfavorite";
		
		HttpParams params = new HttpParams();
		
		params.put("wc_id", wcId);
		params.put("target_user_id", targetUserId);
		params.put("operate", operate);
		postTaggedRequest(ApiUrls.chatFavorite).params(params).execute(new ResponseCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				listener.onResult(isSuccessResponse(response));
			}
		});
	}

	/** 收藏或取消收藏 回调*/
	public void setUserCollectWithCallback(int wcId, String targetUserId, final boolean isCollect, @NonNull final OnMaterialOperateListener listener) {
		// Echoes isCollect back with the outcome; a transport error gives false for the requested
		// operation.
		String operate = isCollect ? "favorite" : "unfavorite";
		
		HttpParams params = new HttpParams();
		
		params.put("wc_id", wcId);
		params.put("target_user_id", targetUserId);
		params.put("operate", operate);
		
		postTaggedRequest(ApiUrls.chatFavorite)
		.params(params)
		.execute(new StringCallback() {
			
			@Override
			public void onSuccess(Response<String> response) {
				if(isSuccessResponse(response)){
					listener.onUserCollect(isCollect, true);
				}else{
					listener.onUserCollect(isCollect, false);
				}
				
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				listener.onUserCollect(isCollect, false);
			}
		});
	}



	/** 素材、作品是否收藏 */
	public void setMaterialCollect(int wcId, String userId, String imageId, boolean isCollect, @NonNull final OnMaterialOperateListener listener) {
		// Favorites a whole material, or a single image when imageId is non-empty. With an empty
		// imageId the request is identical to setUserCollectWithCallback. Results go through
		// onUserCollect, just as they do there.
		String operate = isCollect ? "favorite" : "unfavorite";
		
		HttpParams params = new HttpParams();
		
		params.put("wc_id", wcId);
		params.put("target_user_id", userId);
		params.put("operate", operate);
		if(!TextUtils.isEmpty(imageId)){
			params.put("image_id", imageId);
		}
		
		postTaggedRequest(ApiUrls.chatFavorite)
		.params(params)
		.execute(new StringCallback() {
			
			@Override
			public void onSuccess(Response<String> response) {
				if(isSuccessResponse(response)){
					listener.onUserCollect(isCollect, true);
				}else{
					listener.onUserCollect(isCollect, false);
				}
				
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				listener.onUserCollect(isCollect, false);
			}
		});
	}

	/** 获取用户详情 */
	public void getUserInfo(String concernUserId, @NonNull final OnGetUserInfoListener listener) {
		// The parse result is passed straight through, and empty data sends null, so the
		// UserDetailInfo the listener gets may be null.
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatUserInfo)
				.params("concern_user_id", concernUserId);

		request.execute(new ResponseCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				String data = getResponseData(response);
				if(!TextUtils.isEmpty(data)){
					listener.onGetUserInfo(JsonUtils.parseObject(data, UserDetailInfo.class));
					return;
				}
				listener.onGetUserInfo(null);
			}
		});
	}

	/** 上传用户json */
	public void uploadMaterialJson(String jsonData, @NonNull final OnResultListener listener) {
		// jsonData is posted as the raw JSON body through upJson, so the caller must supply the
		// full payload chatModifyCategory expects; nothing is validated here.
		postTaggedRequest(ApiUrls.chatModifyCategory)
		.upJson(jsonData)
		.execute(new ResponseCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				listener.onResult(handleLoginResponse(response, listener));
			}
		});
	}
	
	/** 发表社区 */
	public void publishMaterial(String content,int langType,int cateId ,OssImgInfo image,@NonNull final OnPublishListener listener) {
		// Wraps one image in a list and delegates. The list always has size 1, so the empty-list
		// guard in publishMaterialWithImages never drops this call, even when image is null.
		List<OssImgInfo> images = new ArrayList<>();
		images.add(image);
		publishMaterialWithImages(content,langType, cateId,images,listener);
	}

	/** 投稿 */
	public void submitMaterial(String content,int langType,int cateId ,List<OssImgInfo> images, @NonNull final OnResultListener listener) {
		// Posts the same fields to the same chatUserWechat endpoint as publishMaterialWithImages,
		// but has no empty-list guard and reports through handleLoginResponse to an
		// OnResultListener.
		HttpParams params = new HttpParams();
		
		params.put("lang_type", langType);
		params.put("content", content);
		params.put("platform", "Android");
		params.put("cate_id",cateId);
		params.put("images_uris", JsonUtils.toJson(images));
		params.put("images_uris", JsonUtils.toJson(images));
		// The machine type is sent as a string; the empty-string concatenation turns the value
		// into text, for example 2 becomes "2".
		params.put("scene", "" + getMachineType());
		
		PostRequest request = (PostRequest)postTaggedRequest(ApiUrls.chatUserWechat)
				.params(params);

		request.execute(new ResponseCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				listener.onResult(handleLoginResponse(response, listener));
			}
		});
	}

	/** 添加关注 */
	public void setUserFollowWithCallback(String receiverId, final boolean isFollow, final @NonNull OnMaterialOperateListener listener) {
		// Sends "attention" or "unattention" for concern_id and echoes isFollow back with the
		// outcome; a transport error gives false.
		String operate = isFollow ? "attention" : "unattention";
		
		postTaggedRequest(ApiUrls.chatAttention)
		.params("concern_id", receiverId)
		.params("operate", operate)
		.execute(new StringCallback() {
			
			@Override
			public void onSuccess(Response<String> response) {
				if(isSuccessResponse(response)){
					listener.onUserFollow(isFollow, true);
				}else{
					listener.onUserFollow(isFollow, false);
				}
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				listener.onUserFollow(isFollow, false);
			}
		});
	}

	/** 添加关注 */
	public void setUserFollow(String receiverId, final boolean isFollow, @NonNull final ResultListener listener) {
		// Same request as setUserFollowWithCallback but reports only a boolean. No onError
		// override exists, so errors stay inside ResponseCallback.
		String operate = isFollow ? "attention" : "unattention";
		
		postTaggedRequest(ApiUrls.chatAttention)
		.params("concern_id", receiverId)
		.params("operate", operate)
		.execute(new ResponseCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				listener.onResult(isSuccessResponse(response));
			}
		});
	}


	/** 设置素材图片是否收藏 */
	public void setImageFavorite(MaterialImage data, boolean isFavorite, @NonNull final OnResultListener listener) {
		// Without a target user id on the image, or without a logged-in user, this answers false
		// at once and sends nothing.
		if(TextUtils.isEmpty(data.getTarget_user_id()) || TextUtils.isEmpty(UserManager.getInstance().getUserId())){
			listener.onResult(false);
			return;
		}
		String operate = isFavorite? "favorite" : "unfavorite";
		
		HttpParams params = new HttpParams();
		params.put("wc_id", data.getWc_id());
		params.put("target_user_id", data.getTarget_user_id());
		params.put("operate", operate);
		// The image's own id goes out as image_id, and the material id from getWc_id as wc_id.
		params.put("image_id", data.getId());
		
		postTaggedRequest(ApiUrls.chatFavorite)
		.params(params)
		.execute(new ResponseCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				listener.onResult(handleLoginResponse(response, listener));
			}
		});
	}

	/** 上传一个素材里 */
	public void publishMaterialWithImages(String content,int langType, int cateId,List<OssImgInfo> images, @NonNull final OnPublishListener listener) {
		// An empty images list returns without a request and without calling the listener, so
		// callers must check for images first. images itself must not be null, because size() is
		// called on it.
		if(images.size() > 0) {
			HttpParams params = new HttpParams();

			params.put("lang_type", langType);
			params.put("content", content);
			params.put("platform", "Android");
			params.put("cate_id",cateId);
			params.put("images_uris", JsonUtils.toJson(images));
			params.put("scene", "" + getMachineType());

			PostRequest request = (PostRequest)postTaggedRequest(ApiUrls.chatUserWechat)
					.params(params);

			request.execute(new ResponseCallback2() {

				@Override
				public void onResponse(Response<String> response) {
					// The helper's returned data is not used; it is called for the handling it
					// does with the listener, and success is decided separately by
					// isSuccessResponse.
					handleResponseWithData(response,listener);
					if(isSuccessResponse(response)){
						listener.onPublish(true);
						return;
					}
					listener.onPublish(false);
				}
			});
		}
	}

	/**
	 * A POST that asks for 20 recommended users per page. Empty data gives null rather than an
	 * empty list, and the parsed list is passed without a null check.
	 */
	public void getRecommendUsers(int page,@NonNull final OnGetRecommendUserListener listener) {
		PostRequest request = (PostRequest) postTaggedRequest(ApiUrls.fenRecommend)
				.params("number",20)
				.params("page",page);

		request.execute(new ResponseCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				String data = handleResponseWithData(response,listener);
				if(!TextUtils.isEmpty(data)){
					listener.onGetRecommendUser(JsonUtils.parseList(data,RecommendUser.class));
					return;
				}
				listener.onGetRecommendUser(null);
			}
		});
	}

	/**
	 * Reads chatUserFavorites for the current user with a fixed page of 20. A parsed list goes out
	 * with true; anything else goes out as false with an empty list.
	 */
	public void getRecentMaterials(int perPage,@NonNull final com.talralio.common.listener.material.OnGetMaterialsListListener listener) {
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatUserFavorites)
				.headers("version", "3.0.1")
				.params("per_page", perPage)
				.params("page", 20);

		request.execute(new ResponseCallback2() {

			@Override
			public void onResponse(Response<String> response) {
				String data = handleResponseWithData(response,listener);
				if(!TextUtils.isEmpty(data)){
					List<MaterialInfoV2> materials = JsonUtils.parseList(data,MaterialInfoV2.class);
					if(materials != null){listener.onGetMaterialsList(true,materials); return;}
				}
				listener.onGetMaterialsList(false, new ArrayList<MaterialInfoV2>());
			}
		});
	}

	public void getConcernMaterials(String concernUserId,int perPage,@NonNull final com.talralio.common.listener.material.OnGetMaterialsListListener listener) {
		// Same endpoint as getRecentMaterials, plus concern_user_id to read another user's
		// favorites; the flag and empty-list rules are the same.
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatUserFavorites)
				.headers("version", "3.0.1")
				.params("per_page", perPage)
				.params("concern_user_id",concernUserId)
				.params("page", 20);

		request.execute(new ResponseCallback2() {

			@Override
			public void onResponse(Response<String> response) {
				String data = handleResponseWithData(response,listener);
				if (!TextUtils.isEmpty(data)) {
					List<MaterialInfoV2> materials = JsonUtils.parseList(data, MaterialInfoV2.class);
					if(materials != null){listener.onGetMaterialsList(true,materials); return;}
				}
				listener.onGetMaterialsList(false, new ArrayList<MaterialInfoV2>());
			}
		});
	}

	public void getMaterialsByType(String type,int perPage,int langType, @NonNull
										   final com.talralio.common.listener.material.OnGetMaterialsListListener listener) {
		// Filters chatMyWechats by the type string; getArMaterials is one caller, passing "ar".
		// Results come back with the same true-or-false flag and empty-list pattern.
		GetRequest request = (GetRequest) getTaggedGetRequest(ApiUrls.chatMyWechats)
				.headers("version", "3.0.1")
				.params("type",type)
				.params("lang_type",langType)
				.params("per_page", perPage)
				.params("page", 20);

		request.execute(new ResponseCallback2() {

			@Override
			public void onResponse(Response<String> response) {
				String data = handleResponseWithData(response,listener);
				if (!TextUtils.isEmpty(data)) {
					List<MaterialInfoV2> materials = JsonUtils.parseList(data, MaterialInfoV2.class);
					if(materials != null){listener.onGetMaterialsList(true,materials); return;}
				}
				listener.onGetMaterialsList(false,new ArrayList<MaterialInfoV2>());
			}
		});
	}

	public void getArMaterials( int perPage, int langType, @NonNull final com.talralio.common.listener.material.OnGetMaterialsListListener listener) {
		// Only fixes type to "ar"; paging, language and callbacks all come from
		// getMaterialsByType.
		getMaterialsByType("ar",perPage,langType,listener);
	}

}
